/*
 * Helpers for MediaMetadataRetriever. extractString returns a key's value, or null when it is
 * absent or blank. extractLocation parses the value under key 23 into two floats wrapped in e_2,
 * and returns null on any malformed input.
 */
package app.fileinfo;

import android.media.MediaMetadataRetriever;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import S3.e_2;

import text.StringExtensions;

public abstract class MediaMetadataUtils {
   public static final SimpleDateFormat DATE_FORMAT;

   static {
      // The US locale and UTC zone keep parsing and formatting independent of the device's own
      // locale and zone settings.
      SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US);
      format.setTimeZone(TimeZone.getTimeZone("UTC"));
      DATE_FORMAT = format;
   }

   public static final String extractString(MediaMetadataRetriever retriever, int key) {
      String value = retriever.extractMetadata(key);
      String result;
      if (value != null) {
         result = (String)StringExtensions.takeIfNotBlank(value);
      } else {
         result = null;
      }

      return result;
   }

   public static final e_2 extractLocation(MediaMetadataRetriever retriever) {
      e_2 location = null;
      String value = extractString(retriever, 23);
      if (value != null) {
         // A trailing '/' is dropped first, so '+12.5-45.25/' becomes '+12.5-45.25'.
         if (StringsKt.endsWith(value, '/', false)) {
            value = StringsKt.dropLast(value, 1);
         }

         // the second coordinate starts at the last sign character
         int split = Math.max(value.lastIndexOf('+'), value.lastIndexOf('-'));
         // A split index of 0 or less means there is no second signed part, as with '+12.5' (index
         // 0) or '12.5' (index -1). For '+12.5-45.25' the index is 5, which gives '+12.5' and
         // '-45.25'.
         if (split > 0) {
            String part = value.substring(0, split);
            P1.a_2.h("substring(...)", part);
            Float latitude = StringsKt.toFloatOrNull(part);
            if (latitude != null) {
               part = value.substring(split);
               P1.a_2.h("substring(...)", part);
               Float longitude = StringsKt.toFloatOrNull(part);
               if (longitude != null) {
                  // If either part fails to parse as a float, location stays null.
                  location = new e_2(latitude, longitude);
               }
            }

            return location;
         } else {
            return null;
         }
      } else {
         return null;
      }
   }
}

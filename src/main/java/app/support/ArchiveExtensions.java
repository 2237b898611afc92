/*
 * Splits a file name into its base and a trailing extension, where a known compression suffix
 * counts together with the extension in front of it as one unit. stripCompressionSuffix finds that
 * extension, and extractExtension cuts it and its dot off the name. Both read the shared
 * compressedExtensions list, which is filled once when the class loads.
 */
package app.support;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public abstract class ArchiveExtensions {
   public static final List compressedExtensions;

   public static final String extractExtension(String name) {
      // The extension may span two dots, so its length plus one for the leading dot is cut; e.g.
      // "a.tar.gz" gives "tar.gz", length 6, and dropping 7 characters leaves "a". With no dot the
      // extension is empty and the name comes back as is.
      String extension = stripCompressionSuffix(name);
      String result = name;
      if (extension.length() > 0) {
         result = StringsKt.dropLast(name, extension.length() + 1);
      }

      return result;
   }

   public static final String stripCompressionSuffix(String name) {
      // Empty when the name has no dot; matching below ignores case, so "GZ" counts the same as
      // "gz".
      String extension = StringsKt.substringAfterLast(name, '.', "");
      List extensions = compressedExtensions;
      if (extensions instanceof Collection && extensions.isEmpty()) {
         return extension;
      } else {
         Iterator iterator = extensions.iterator();

         while(iterator.hasNext()) {
            if (StringsKt.equals(extension, (String)iterator.next(), true)) {
               // a compressed archive keeps the extension in front of it, e.g. "tar.gz"
               String innerExtension = StringsKt.dropLast(name, extension.length() + 1);
               // With only one dot, e.g. "file.gz", the rest "file" has no dot, so this is empty
               // and only "gz" is returned.
               innerExtension = StringsKt.substringAfterLast(innerExtension, '.', "");
               if (innerExtension.length() > 0) {
                  return innerExtension + "." + extension;
               }

               return extension;
            }
         }

         return extension;
      }
   }

   static {
      // Because the match in stripCompressionSuffix ignores case, "Z" here also matches a
      // lowercase "z".
      compressedExtensions = P1.a_2.M(new String[]{"bz", "bz2", "gz", "sit", "xz", "Z"});
   }
}

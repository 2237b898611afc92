/*
 * Coroutine body that runs one blocking reverse geocode and returns the address list. e builds a
 * fresh instance through g, bound to the given continuation, and runs its body k. k returns the
 * list from Geocoder.getFromLocation, holding at most maxResults entries. A null list becomes an
 * IOException, and any IOException is rethrown unchecked to the coroutine.
 */
package app.support;

import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;

public final class ReverseGeocodeJob extends Y3.i_2 implements e4.p_2 {
   public final Geocoder geocoder;
   public final double latitude;
   public final double longitude;
   public final int maxResults;

   public ReverseGeocodeJob(Geocoder geocoder, double latitude, double longitude, int maxResults, kotlin.coroutines.Continuation continuation) {
      super(2, continuation);
      this.geocoder = geocoder;
      this.latitude = latitude;
      this.longitude = longitude;
      this.maxResults = maxResults;
   }

   @Override
   public final Object e(Object scope, Object continuation) {
      return ((ReverseGeocodeJob)this.g((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation)).k(kotlin.Unit.INSTANCE);
   }

   @Override
   public final kotlin.coroutines.Continuation g(Object value, kotlin.coroutines.Continuation continuation) {
      // The new instance carries the same coordinates and limit but is tied to the continuation
      // passed in.
      return new ReverseGeocodeJob(this.geocoder, this.latitude, this.longitude, this.maxResults, continuation);
   }

   @Override
   public final Object k(Object result) {
      try {
         A9.k_2.R1(result);
         // getFromLocation blocks while the lookup runs and throws IOException on network or other
         // I/O problems.
         List<Address> addresses = this.geocoder.getFromLocation(this.latitude, this.longitude, this.maxResults);
         if (addresses == null) {
            // Wrapping the null case in IOException sends it down the same path as a failed
            // lookup, so callers handle one exception type.
            throw new IOException(new NullPointerException());
         }

         return addresses;
      } catch (IOException e) {
         throw throwUnchecked(e);
      }
   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
      throw (T)thrown;
   }
}

/*
 * Result case holding optional data; equals and hashCode depend only on that data, and null data
 * hashes as 0.
 */
package app.support;

public final class Loading extends Result {
   public final Object data;

   public Loading(Object data) {
      this.data = data;
   }

   @Override
   public Object getData() {
      return this.data;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Loading)) {
         return false;
      } else {
         return P1.a_2.c(this.data, ((Loading)other).data);
      }
   }

   @Override
   public int hashCode() {
      Object data = this.data;
      int hash;
      if (data == null) {
         hash = 0;
      } else {
         hash = data.hashCode();
      }

      // Returning the data's own hash keeps hashCode consistent with equals, which also compares
      // only the data.
      return hash;
   }

   @Override
   public String toString() {
      return "Loading(data=" + this.data + ")";
   }
}

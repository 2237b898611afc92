/*
 * Result case holding data; equals and hashCode depend only on that data, and null data hashes as
 * 0.
 */
package app.support;

import java.io.Serializable;

public final class Success extends Result {
   public final Object data;

   /**
    * The constructor accepts only Serializable data, though getData hands it back as a plain
    * Object.
    */
   public Success(Serializable data) {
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
      } else if (!(other instanceof Success)) {
         return false;
      } else {
         return P1.a_2.c(this.data, ((Success)other).data);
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

      return hash;
   }

   @Override
   public String toString() {
      return "Success(data=" + this.data + ")";
   }
}

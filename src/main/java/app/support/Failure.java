/*
 * ValueResult case that pairs a value with the throwable that went with it. equals and hashCode
 * cover both fields, and a null value hashes as 0.
 */
package app.support;

public final class Failure extends ValueResult {
   public final Object value;
   public final Throwable throwable;

   public Failure(Object value, Exception throwable) {
      this.value = value;
      this.throwable = throwable;
   }

   @Override
   public Object getValue() {
      return this.value;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Failure)) {
         return false;
      } else {
         Failure failure = (Failure)other;
         if (!P1.a_2.c(this.value, failure.value)) {
            return false;
         } else {
            return P1.a_2.c(this.throwable, failure.throwable);
         }
      }
   }

   @Override
   public int hashCode() {
      Object value = this.value;
      int hash;
      if (value == null) {
         hash = 0;
      } else {
         hash = value.hashCode();
      }

      // Combines the two hashes with the usual multiplier 31; e.g. value hash 2 and throwable hash
      // 5 give 2 * 31 + 5 = 67. The throwable is dereferenced here, so hashCode expects it to be
      // non-null.
      return hash * 31 + this.throwable.hashCode();
   }

   @Override
   public String toString() {
      return "Failure(value=" + this.value + ", throwable=" + this.throwable + ")";
   }
}

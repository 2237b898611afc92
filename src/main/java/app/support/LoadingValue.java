/*
 * ValueResult case holding one value; equals and hashCode look only at that value, and a null
 * value hashes as 0.
 */
package app.support;

public final class LoadingValue extends ValueResult {
   public final Object value;

   public LoadingValue(Object value) {
      this.value = value;
   }

   @Override
   public Object getValue() {
      return this.value;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LoadingValue)) {
         return false;
      } else {
         return P1.a_2.c(this.value, ((LoadingValue)other).value);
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

      return hash;
   }

   @Override
   public String toString() {
      // The text shares the "Loading" prefix with the Loading class, so only the field label,
      // value versus data, tells the two apart in logs.
      return "Loading(value=" + this.value + ")";
   }
}

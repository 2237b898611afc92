/*
 * Chat list entry holding one error message, a ChatItem subtype. Equality and hashing depend only
 * on text. MessageAdapter's chat mode draws it with a one-density-unit stroke and text in the
 * theme's error color.
 */
package app.ai.chat;

import runtime.Intrinsics;
import text.StringBuilderUtils;

public final class ErrorItem extends ChatItem {
   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         if (!(other instanceof ErrorItem)) {
            return false;
         }

         ErrorItem item = (ErrorItem)other;
         if (!Intrinsics.areEqual(this.text, item.text)) {
            return false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.text.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Error(text=");
      return StringBuilderUtils.appendWithSuffix(builder, this.text, ')');
   }

   public final String text;

   public ErrorItem(String text) {
      super();
      // A null text is rejected here, so hashCode and the adapter can use the field directly.
      Intrinsics.checkNotNullParameter("text", text);
      this.text = text;
   }
}

/*
 * Chat list entry holding one message the user typed, a ChatItem subtype. Equality and hashing
 * depend only on text. MessageAdapter's chat mode draws it aligned to the end, with accent colors.
 */
package app.ai.chat;

import runtime.Intrinsics;
import text.StringBuilderUtils;

public final class UserItem extends ChatItem {
   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         if (!(other instanceof UserItem)) {
            return false;
         }

         UserItem item = (UserItem)other;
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
      StringBuilder builder = new StringBuilder("User(text=");
      return StringBuilderUtils.appendWithSuffix(builder, this.text, ')');
   }

   public final String text;

   public UserItem(String text) {
      super();
      // A null text is rejected before assignment, so later uses can dereference text directly.
      Intrinsics.checkNotNullParameter("text", text);
      this.text = text;
   }
}

/*
 * Chat list entry holding one piece of assistant text, a ChatItem subtype. Equality and hashing
 * depend only on text, so two entries with the same text are equal. In MessageAdapter's chat mode
 * it is drawn start-aligned with the default surface colors.
 */
package app.ai.chat;

import runtime.Intrinsics;
import text.StringBuilderUtils;

public final class AssistantItem extends ChatItem {
   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         if (!(other instanceof AssistantItem)) {
            return false;
         }

         AssistantItem item = (AssistantItem)other;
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
      StringBuilder builder = new StringBuilder("Assistant(text=");
      return StringBuilderUtils.appendWithSuffix(builder, this.text, ')');
   }

   public final String text;

   public AssistantItem(String text) {
      super();
      // A null text is rejected before the field is set, which lets hashCode call text.hashCode()
      // without a check.
      Intrinsics.checkNotNullParameter("text", text);
      this.text = text;
   }
}

/*
 * Chat list entry describing one tool run: its name, a display title, a detail line, an optional
 * result text and an error flag. Equality and hashing cover all five fields, including name. In
 * MessageAdapter's chat mode the title, detail and result are shown in a stroked card, and isError
 * picks the result's color.
 */
package app.ai.chat;

import hashing.HashUtils;
import runtime.Intrinsics;

public final class ToolItem extends ChatItem {
   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         if (!(other instanceof ToolItem)) {
            return false;
         }

         ToolItem item = (ToolItem)other;
         if (!Intrinsics.areEqual(this.name, item.name)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.title, item.title)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.detail, item.detail)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.result, item.result)) {
            return false;
         }

         if (this.isError != item.isError) {
            return false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Chains name, title and detail with multiplier 31, then adds the result hash and the flag
      // hash.
      int resultHash = this.name.hashCode() * 31;
      int hash = HashUtils.combineHash(this.title, resultHash, 31);
      hash = HashUtils.combineHash(this.detail, hash, 31);
      String resultText = this.result;
      // A null result, meaning no output yet, contributes 0 to the hash.
      if (resultText == null) {
         resultHash = 0;
      } else {
         resultHash = resultText.hashCode();
      }

      hash = (hash + resultHash) * 31;
      int errorHash;
      // 1231 and 1237 are Boolean's hash values for true and false.
      if (this.isError) {
         errorHash = 1231;
      } else {
         errorHash = 1237;
      }

      return hash + errorHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Tool(name=");
      builder.append(this.name);
      builder.append(", title=");
      builder.append(this.title);
      builder.append(", detail=");
      builder.append(this.detail);
      builder.append(", result=");
      builder.append(this.result);
      builder.append(", isError=");
      builder.append(this.isError);
      builder.append(')');
      return builder.toString();
   }

   /**
    * Shown as the card's main text.
    */
   public final String detail;
   public final boolean isError;
   public final String name;
   /**
    * May be null. The adapter then hides the result line.
    */
   public final String result;
   public final String title;

   public ToolItem(String name, String title, String detail, String result, boolean isError) {
      super();
      // name, title and detail must be non-null, while result may be null.
      Intrinsics.checkNotNullParameter("name", name);
      Intrinsics.checkNotNullParameter("title", title);
      Intrinsics.checkNotNullParameter("detail", detail);
      this.name = name;
      this.title = title;
      this.detail = detail;
      this.result = result;
      this.isError = isError;
   }
}

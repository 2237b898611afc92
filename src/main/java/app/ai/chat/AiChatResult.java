/*
 * Holds one chat reply as three public final fields (content text, a list of AiToolCall entries
 * and a finish reason) and gives it value semantics over all three. The constructor stores the
 * arguments as given, with no null checks. hashCode and equals use the same three fields, so two
 * results built from equal parts match in hash-based collections.
 */
package app.ai.chat;

import runtime.Intrinsics;
import text.StringBuilderUtils;

import java.util.ArrayList;
import java.util.List;

public final class AiChatResult {
   @Override
   public final boolean equals(Object other) {
      // Stays true when other is this same object, or when content, toolCalls and finishReason
      // each compare equal in that order.
      boolean result = true;
      if (this != other) {
         if (!(other instanceof AiChatResult)) {
            return false;
         }

         AiChatResult chatResult = (AiChatResult)other;
         if (!Intrinsics.areEqual(this.content, chatResult.content)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.toolCalls, chatResult.toolCalls)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.finishReason, chatResult.finishReason)) {
            return false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // content and toolCalls are dereferenced directly, while a null finishReason adds 0.
      int hash = this.content.hashCode();
      int toolCallsHash = this.toolCalls.hashCode();
      String reason = this.finishReason;
      int reasonHash;
      if (reason == null) {
         reasonHash = 0;
      } else {
         reasonHash = reason.hashCode();
      }

      // Folds the three hashes with multiplier 31. For example, content "a" (hash 97), an empty
      // list (hash 1) and a null reason give (97 * 31 + 1) * 31 + 0 = 93248.
      hash = (hash * 31 + toolCallsHash) * 31;
      return hash + reasonHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("AiChatResult(content=");
      builder.append(this.content);
      builder.append(", toolCalls=");
      builder.append(this.toolCalls);
      builder.append(", finishReason=");
      return StringBuilderUtils.appendWithSuffix(builder, this.finishReason, ')');
   }

   public final String content;
   public final String finishReason;
   public final List<AiToolCall> toolCalls;

   public AiChatResult(String content, List<AiToolCall> toolCalls, String finishReason) {
      this.content = content;
      this.toolCalls = toolCalls;
      this.finishReason = finishReason;
   }
}

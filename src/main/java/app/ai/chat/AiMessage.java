/*
 * Describes one message in a chat exchange: a role, its content text, any tool calls it carries
 * and an optional tool call id. Equality and hashing cover all four fields, so identical messages
 * compare equal. The constructor takes a defaults bit mask that replaces the toolCalls or
 * toolCallId argument before the fields are set.
 */
package app.ai.chat;

import kotlin.collections.EmptyList;
import hashing.HashUtils;
import runtime.Intrinsics;
import text.StringBuilderUtils;

import java.util.List;

public final class AiMessage {
   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         if (!(other instanceof AiMessage)) {
            return false;
         }

         AiMessage message = (AiMessage)other;
         if (!Intrinsics.areEqual(this.role, message.role)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.content, message.content)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.toolCalls, message.toolCalls)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.toolCallId, message.toolCallId)) {
            return false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Starts from role, which is dereferenced without a null check, then mixes in content, the
      // tool call list and the id. A null id contributes 0, so a message without an id hashes on
      // its other three fields alone.
      int idHash = this.role.hashCode() * 31;
      int hash = HashUtils.combineHash(this.content, idHash, 31);
      int toolCallsHash = this.toolCalls.hashCode();
      String callId = this.toolCallId;
      if (callId == null) {
         idHash = 0;
      } else {
         idHash = callId.hashCode();
      }

      return (hash + toolCallsHash) * 31 + idHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("AiMessage(role=");
      builder.append(this.role);
      builder.append(", content=");
      builder.append(this.content);
      builder.append(", toolCalls=");
      builder.append(this.toolCalls);
      builder.append(", toolCallId=");
      return StringBuilderUtils.appendWithSuffix(builder, this.toolCallId, ')');
   }

   public final String content;
   public final List<AiToolCall> toolCalls;
   public final String toolCallId;
   public final String role;

   /** Bit 4 of {@code defaults} selects an empty tool call list, bit 8 a null tool call id. */
   public AiMessage(String role, String content, List<AiToolCall> toolCalls, String toolCallId, int defaults) {
      // The default list is substituted before the null check, so a null toolCalls is accepted
      // whenever bit 4 is set.
      if ((defaults & 4) != 0) {
         toolCalls = EmptyList.INSTANCE;
      }

      // content and the resulting list must be non-null; role and toolCallId are not checked.
      Intrinsics.checkNotNullParameter("content", content);
      Intrinsics.checkNotNullParameter("toolCalls", toolCalls);
      String callId = toolCallId;
      // With bit 8 set, any toolCallId passed in is dropped. For example, defaults 12 sets both
      // bits and yields an empty list and a null id.
      if ((defaults & 8) != 0) {
         callId = null;
      }

      this.role = role;
      this.content = content;
      this.toolCalls = toolCalls;
      this.toolCallId = callId;
   }
}

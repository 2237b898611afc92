/*
 * Records one tool invocation requested in a chat reply: a call id, the tool name and its
 * arguments as raw text. Equality and hashing cover all three strings. formatArguments tries to
 * read the arguments as a JSON object and turns each key into one line through ArgumentFormatter.
 * If that fails, it falls back to the unchanged text.
 */
package app.ai.chat;

import collections.IteratorUtils;
import hashing.HashUtils;
import runtime.Intrinsics;
import strings.StringUtils;
import text.StringBuilderUtils;

import java.util.Iterator;

import org.json.JSONObject;

public final class AiToolCall {
   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         if (!(other instanceof AiToolCall)) {
            return false;
         }

         AiToolCall call = (AiToolCall)other;
         if (!Intrinsics.areEqual(this.callId, call.callId)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.name, call.name)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.arguments, call.arguments)) {
            return false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // callId is dereferenced directly, and the result adds the arguments hash last without a
      // further multiply.
      int idHash = this.callId.hashCode() * 31;
      int hash = HashUtils.combineHash(this.name, idHash, 31);
      return hash + this.arguments.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("AiToolCall(id=");
      builder.append(this.callId);
      builder.append(", name=");
      builder.append(this.name);
      builder.append(", arguments=");
      return StringBuilderUtils.appendWithSuffix(builder, this.arguments, ')');
   }

   public final String arguments;
   public final String callId;
   public final String name;

   public AiToolCall(String callId, String name, String arguments) {
      this.callId = callId;
      this.name = name;
      this.arguments = arguments;
   }

   /** Returns the arguments one key per line, or the raw text when it is not a JSON object. */
   public final String formatArguments() {
      String raw = this.arguments;

      String formatted;
      try {
         // The constructor throws for text that is not a JSON object. For example, "[1,2]" falls
         // to the catch, and the raw text is returned as is.
         JSONObject json = new JSONObject(raw);
         Iterator<String> keys = json.keys();
         Intrinsics.checkNotNullExpressionValue("keys(...)", keys);
         // Keys are joined with newlines in the order json.keys() yields them. Each line's text
         // comes from an ArgumentFormatter that is given the parsed object.
         formatted = StringUtils.joinToString(IteratorUtils.asIterable(keys), "\n", new ArgumentFormatter(0, json), 30);
      } catch (Exception e) {
         formatted = raw;
      }

      return formatted;
   }
}

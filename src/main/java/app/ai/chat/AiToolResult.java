/*
 * Carries the outcome of running a tool: its output text and whether that run failed. Value
 * equality and hashing cover both fields. The constructor rejects a null output.
 */
package app.ai.chat;

import runtime.Intrinsics;

public final class AiToolResult {
   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this != other) {
         if (!(other instanceof AiToolResult)) {
            return false;
         }

         AiToolResult toolResult = (AiToolResult)other;
         if (!Intrinsics.areEqual(this.output, toolResult.output)) {
            return false;
         }

         if (this.isError != toolResult.isError) {
            return false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      int hash = this.output.hashCode();
      int errorHash;
      // 1231 and 1237 are the hash values Boolean uses for true and false. For example, output "a"
      // with an error flag gives 97 * 31 + 1231 = 4238.
      if (this.isError) {
         errorHash = 1231;
      } else {
         errorHash = 1237;
      }

      return hash * 31 + errorHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("AiToolResult(output=");
      builder.append(this.output);
      builder.append(", isError=");
      builder.append(this.isError);
      builder.append(')');
      return builder.toString();
   }

   public final boolean isError;
   public final String output;

   public AiToolResult(String output, boolean isError) {
      super();
      Intrinsics.checkNotNullParameter("output", output);
      this.output = output;
      this.isError = isError;
   }
}

/*
 * Turns one model tool call into a result: the argument text is parsed once, the exact tool name
 * picks a FileTools method that receives the parsed object, and both a parse failure and any
 * exception thrown by that method come back as a result flagged true instead of propagating.
 */
package app.ai.chat

import kotlinx.coroutines.CoroutineScope
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs one tool call of the model with FileTools, as a withContext block. An unknown tool, arguments
 * that are not a JSON object and a failing tool each give an error result.
 */
class ToolCallCoroutine(private val call: AiToolCall) : suspend (CoroutineScope) -> AiToolResult {
    override suspend fun invoke(scope: CoroutineScope): AiToolResult {
        // JSONObject throws JSONException for text that is not a single JSON object, such as
        // "[1]".
        val args = try {
            JSONObject(call.arguments)
        } catch (e: JSONException) {
            // Returning here skips the dispatch entirely; the raw argument text is put into the
            // error message.
            return AiToolResult("参数不是合法的 JSON：${call.arguments}", true)
        }
        return try {
            // Names match exactly and case-sensitively; every branch receives the same parsed
            // object.
            when (call.name) {
                "list_directory" -> FileTools.listDirectory(args)
                "read_file" -> FileTools.readFile(args)
                "get_file_info" -> FileTools.getFileInfo(args)
                "search_files" -> FileTools.searchFiles(args)
                "create_directory" -> FileTools.createDirectory(args)
                "write_file" -> FileTools.writeFile(args)
                "delete_path" -> FileTools.deletePath(args)
                "move_path" -> FileTools.movePath(args)
                "copy_path" -> FileTools.copyPath(args)
                "run_shell" -> FileTools.runShell(args)
                else -> AiToolResult("没有这个工具：${call.name}", true)
            }
        } catch (e: Exception) {
            // Example: an IOException with message "denied" gives "IOException: denied"; one with
            // a null message gives just "IOException".
            val reason = e.message?.let { "${e.javaClass.simpleName}: $it" } ?: e.javaClass.simpleName
            // The message is prefixed with FileTools.toolDisplayName of the call's name.
            AiToolResult("${FileTools.toolDisplayName(call.name)}失败：$reason", true)
        }
    }
}

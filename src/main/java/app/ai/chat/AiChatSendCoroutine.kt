/*
 * Runs one send cycle of the chat screen as a loop: request a reply on the IO dispatcher, and
 * while the reply carries tool calls, show each call, run it or reject it, record the result in
 * history and ask again. The loop ends on a reply without tool calls, at the round limit, or on an
 * exception shown as an error item. AiChatSendCoroutine is the block the activity launches, and
 * the private helpers forward to static methods of AiChatActivity.
 */
package app.ai.chat

import app.settings.AiSettings
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.zhanghai.android.files.R
import me.zhanghai.android.files.ai.AiChatActivity

private suspend fun AiChatActivity.sendMessageCoroutine() {
    try {
        var toolRound = 0
        // A missing setting means 8 rounds, and any value is clamped, so 0 becomes 1 and 50
        // becomes 20.
        val maxToolRounds = (AiSettings.toolRoundLimit.get() ?: 8)
            .coerceIn(1, 20)
        while (true) {
            setToolsEnabled(true)

            val response = withContext(Dispatchers.IO, AiToolChatCoroutine(this))
            setToolsEnabled(false)

            val content = response.content
            if (response.toolCalls.isEmpty()) {
                // 最终文本回复
                val finalText = content.ifBlank { "（模型没有返回内容）" }
                addMessage(AssistantItem(finalText))
                history.add(AiMessage("assistant", finalText))
                trimHistory()
                break
            }

            // The assistant turn with its tool calls goes into history before any tool result, so
            // each tool message tagged with the call's id follows the turn that asked for it.
            history.add(AiMessage("assistant", content, toolCalls = response.toolCalls))
            trimHistory()
            if (content.isNotBlank()) {
                addMessage(AssistantItem(content))
            }

            for (call in response.toolCalls) {
                val isWriteTool = call.name in FileTools.WRITE_TOOLS
                val title = getString(R.string.ai_chat_tool_calling, FileTools.toolDisplayName(call.name))
                val args = call.formatArguments()
                addMessage(ToolItem(call.name, title, args, null, false))
                // The placeholder's index is kept so the same row can be replaced by the finished
                // item once the call returns.
                val toolItemIndex = messages.lastIndex

                // Write tools ask first unless the setting is explicitly on
                val confirmed = if (isWriteTool && AiSettings.confirmToolCalls.get() != true) {
                    showConfirmation(call)
                } else {
                    true
                }

                val result = if (confirmed) {
                    withContext(Dispatchers.IO, ToolCallCoroutine(call))
                } else {
                    AiToolResult(getString(R.string.ai_chat_tool_rejected), true)
                }
                val completed = ToolItem(call.name, title, args, result.output, result.isError)
                // If the list no longer has that index, the finished item is appended instead.
                if (toolItemIndex in messages.indices) {
                    messages[toolItemIndex] = completed
                    submitMessages()
                } else {
                    addMessage(completed)
                }

                val resultText = if (result.isError) "错误：${result.output}" else result.output
                history.add(AiMessage("tool", resultText, toolCallId = call.callId))
                trimHistory()
            }
            toolRound++
            if (toolRound >= maxToolRounds) {
                addMessage(ErrorItem("工具调用已经到了 $maxToolRounds 轮上限，先停一下喵~"))
                break
            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the launching scope still sees it, and only other failures
        // become an error item.
        if (e is CancellationException) throw e
        val message = e.message ?: "未知错误"
        addMessage(ErrorItem(getString(R.string.ai_chat_error, message)))
    } finally {
        // This runs on every exit, including cancellation, so the busy flag and tool state are
        // reset.
        busy = false
        setToolsEnabled(false)
        updateSendButton()
    }
}

/** The send loop as the coroutine block that AiChatActivity.sendMessage launches. */
class AiChatSendCoroutine(
    private val activity: AiChatActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.sendMessageCoroutine()
}

private fun AiChatActivity.setToolsEnabled(enabled: Boolean) =
    AiChatActivity.setToolsEnabled(this, enabled)

/**
 * The activity receives the raw continuation and resumes it with the user's choice, and the call
 * suspends until then unless a result comes back at once.
 */
private suspend fun AiChatActivity.showConfirmation(call: AiToolCall): Boolean =
    suspendCoroutineUninterceptedOrReturn { AiChatActivity.showConfirmation(this, call, it) }

/*
 * Sends a single OpenAI-style chat completion request for the chat activity and turns the reply
 * into an AiChatResult. The function reads the prompt, key, model, base URL and temperature from
 * AiSettings and serializes the activity's history after a system message. It attaches a fixed set
 * of file and shell tool schemas, posts the JSON over HttpURLConnection and parses the first
 * choice. Every failure along the way surfaces as an AiException, so callers handle one error
 * type. AiToolChatCoroutine wraps the call as a suspend block, and the AiMessage helper and
 * toErrorSummary support building messages and reporting errors.
 */
package app.ai.chat

import app.settings.AiSettings
import java.net.HttpURLConnection
import java.net.URL
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import me.zhanghai.android.files.ai.AiChatActivity
import me.zhanghai.android.files.ai.AiException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * One chat completion request with tool support. Returns the reply text, any tool calls requested
 * by the model and the finish reason.
 */
internal suspend fun AiChatActivity.aiToolChatCoroutine(): AiChatResult {
    // A blank or unset prompt setting falls back to the built-in Chinese instructions, which tell
    // the model how to use the file tools safely.
    val systemPrompt = ((AiSettings.SYSTEM_PROMPT.getValue() as String?) ?: "")
        .trim()
        .ifEmpty {
            """
            你是「小雫文件」内置的 AI 助手，一个运行在 Android 文件管理器里的智能体。

            你可以通过工具查看和修改设备上的文件，也可以执行 shell 命令。工作原则：
            1. 路径一律使用绝对路径；外部存储通常是 /sdcard。
            2. 先看清楚再动手：不确定目录结构时，先用 list_directory 或 search_files 确认。
            3. 修改、移动、删除之前，先用一两句话说明你打算做什么，再调用工具。
            4. 删除操作务必谨慎，绝不删除 /system、/data 等系统目录，也不要批量删除用户没提到的文件。
            5. 一次只做用户要求的事，做完用简体中文汇报结果，语气亲切但不啰嗦。
            6. 需要多个步骤时，先给出简短计划，再逐步执行。
            """.trimIndent()
        }
    val baseMessages = listOf(AiMessage("system", systemPrompt))
    // The system message always comes first, and the history follows in its stored order, so
    // earlier tool calls and their results reach the model in sequence.
    val messages = baseMessages + history

    val tools = FileTools.WRITE_TOOLS

    // Each entry is a function schema built by FileTools.toolSchema from a name, a description, a
    // properties object and the list of required property names.
    val toolsArray = JSONArray().apply {
        put(FileTools.toolSchema("list_directory", "列出目录里的文件和子目录（含大小）", JSONObject().apply {
            put("path", FileTools.stringSchema("目录的绝对路径，例如 /sdcard/Download"))
        }, listOf("path")))
        put(FileTools.toolSchema("read_file", "读取一个文本文件的内容（太长会被截断）", JSONObject().apply {
            put("path", FileTools.stringSchema("文件的绝对路径"))
            put("max_bytes", JSONObject().apply {
                put("type", "integer")
                put("description", "最多读取多少字节，默认 65536")
            })
        }, listOf("path")))
        put(FileTools.toolSchema("get_file_info", "查看文件或目录的大小、类型、修改时间等属性", JSONObject().apply {
            put("path", FileTools.stringSchema("文件或目录的绝对路径"))
        }, listOf("path")))
        put(FileTools.toolSchema("search_files", "在目录里按文件名递归搜索", JSONObject().apply {
            put("directory", FileTools.stringSchema("搜索起点目录的绝对路径"))
            put("keyword", FileTools.stringSchema("文件名里包含的关键字"))
            put("max_results", JSONObject().apply {
                put("type", "integer")
                put("description", "最多返回多少条，默认 50")
            })
            put("include_hidden", FileTools.booleanSchema("是否包含隐藏文件，默认 false"))
        }, listOf("directory", "keyword")))
        put(FileTools.toolSchema("create_directory", "新建一个目录（会自动创建父目录）", JSONObject().apply {
            put("path", FileTools.stringSchema("要创建的目录绝对路径"))
        }, listOf("path")))
        put(FileTools.toolSchema("write_file", "把文本写入文件（默认覆盖，append=true 则追加）", JSONObject().apply {
            put("path", FileTools.stringSchema("文件的绝对路径"))
            put("content", FileTools.stringSchema("要写入的文本内容"))
            put("append", FileTools.booleanSchema("是否追加到文件末尾，默认 false（覆盖）"))
        }, listOf("path", "content")))
        put(FileTools.toolSchema("delete_path", "删除文件或目录（删除目录需要 recursive=true）", JSONObject().apply {
            put("path", FileTools.stringSchema("要删除的路径"))
            put("recursive", FileTools.booleanSchema("是否递归删除目录里的内容，默认 false"))
        }, listOf("path")))
        put(FileTools.toolSchema("move_path", "移动或重命名文件/目录", JSONObject().apply {
            put("source", FileTools.stringSchema("源路径"))
            put("target", FileTools.stringSchema("目标路径"))
            put("overwrite", FileTools.booleanSchema("目标已存在时是否覆盖，默认 false"))
        }, listOf("source", "target")))
        put(FileTools.toolSchema("copy_path", "复制文件或目录", JSONObject().apply {
            put("source", FileTools.stringSchema("源路径"))
            put("target", FileTools.stringSchema("目标路径"))
            put("overwrite", FileTools.booleanSchema("目标已存在时是否覆盖，默认 false"))
        }, listOf("source", "target")))
        put(FileTools.toolSchema("run_shell", "执行一条 shell 命令并返回输出（有 root 时以 root 身份执行）", JSONObject().apply {
            put("command", FileTools.stringSchema("要执行的命令，例如 ls -l /sdcard"))
        }, listOf("command")))
    }

    val apiKey = ((AiSettings.API_KEY.getValue() as String?) ?: "").trim()
    // The key is checked only after the schemas are built but before any network work, so a
    // missing key fails without opening a connection.
    if (apiKey.isEmpty()) throw AiException("API 密钥没有填写喵（设置 → AI 助手）")

    val model = ((AiSettings.MODEL.getValue() as String?) ?: "").ifBlank { "deepseek-chat" }

    var baseUrl = ((AiSettings.BASE_URL.getValue() as String?) ?: "").trim()
    if (baseUrl.isBlank()) baseUrl = "https://api.deepseek.com/v1"
    while (baseUrl.endsWith("/")) baseUrl = baseUrl.substring(0, baseUrl.length - 1)
    if (!baseUrl.startsWith("http://") && !baseUrl.startsWith("https://")) baseUrl = "https://$baseUrl"
    // A base URL that already ends in a version segment (e.g. /v1) only needs the endpoint path
    val targetUrl = if (baseUrl.endsWith("/chat/completions")) baseUrl else {
        val versionPattern = Pattern.compile(".*/v\\d+$")
        baseUrl + if (versionPattern.matcher(baseUrl).matches()) "/chat/completions" else "/v1/chat/completions"
    }

    // The setting is stored as an integer percentage, so the default 30 becomes 0.3.
    val temperature = ((AiSettings.TEMPERATURE.getValue() as Int?) ?: 30) / 100.0
    val requestJson = JSONObject().apply {
        put("model", model)
        put("messages", JSONArray().apply {
            for (message in messages) {
                put(JSONObject().apply {
                    put("role", message.role)
                    // Tool-result messages must carry the id of the call they answer. Assistant
                    // messages that requested tools resend those calls, so the model can match
                    // each result to its request.
                    val isToolResult = message.role == "tool"
                    put("content", message.content)
                    if (isToolResult) {
                        put("tool_call_id", message.toolCallId ?: "")
                    } else if (message.toolCalls.isNotEmpty()) {
                        put("tool_calls", JSONArray().apply {
                            for (toolCall in message.toolCalls) {
                                put(JSONObject().apply {
                                    put("id", toolCall.callId)
                                    put("type", "function")
                                    put("function", JSONObject().apply {
                                        put("name", toolCall.name)
                                        put("arguments", toolCall.arguments)
                                    })
                                })
                            }
                        })
                    }
                })
            }
        })
        put("temperature", temperature)
        // Streaming is off because the whole response body is read and parsed as a single JSON
        // object below.
        put("stream", false)
        // This check always passes here, since ten schemas were added above.
        if (toolsArray.length() > 0) {
            put("tools", toolsArray)
            put("tool_choice", "auto")
        }
    }
    val requestBody = requestJson.toString()

    val conn = URL(targetUrl).openConnection() as HttpURLConnection
    conn.requestMethod = "POST"
    conn.connectTimeout = 20_000
    // The long read timeout allows for slow model replies; the connect timeout is much shorter.
    conn.readTimeout = 180_000
    conn.doOutput = true
    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
    conn.setRequestProperty("Accept", "application/json")
    conn.setRequestProperty("Authorization", "Bearer $apiKey")

    val resp = try {
        conn.outputStream.use { os ->
            os.write(requestBody.toByteArray(Charsets.UTF_8))
        }

        // Reading responseCode sends the request and waits for the status line. Non-2xx bodies
        // come from errorStream, which can be null, in which case the body becomes empty.
        val code = conn.responseCode
        val stream = if (code in 200..299) conn.inputStream else conn.errorStream
        val body = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""
        if (code !in 200..299) {
            throw AiException("HTTP $code：${body.toErrorSummary()}")
        }
        body
    } catch (e: Exception) {
        // An AiException raised for an HTTP error is rethrown as is, so only I/O and other
        // failures are rewrapped using their message or class name.
        if (e is AiException) throw e
        throw AiException(e.message ?: e.javaClass.simpleName)
    } finally {
        // The connection is released on success and on failure alike.
        conn.disconnect()
    }

    val obj = try {
        JSONObject(resp)
    } catch (_: Exception) {
        throw AiException("响应不是合法 JSON：${resp.take(200)}")
    }

    val choices = obj.optJSONArray("choices")
    if (choices == null || choices.length() == 0) {
        throw AiException("响应里没有 choices：${resp.take(200)}")
    }
    val choice = choices.getJSONObject(0)
    val message = choice.optJSONObject("message")
        ?: throw AiException("响应里没有 message")

    // A JSON null content, which the model sends alongside tool calls, is read as the text "null"
    // here, so it is mapped to an empty reply.
    val content = message.optString("content").let { if (it == "null") "" else it }

    val toolCalls = mutableListOf<AiToolCall>()
    val tcArray = message.optJSONArray("tool_calls")
    if (tcArray != null) {
        for (i in 0 until tcArray.length()) {
            // Malformed entries without an object or a function part are skipped rather than
            // failing the whole reply.
            val tc = tcArray.optJSONObject(i) ?: continue
            val fn = tc.optJSONObject("function") ?: continue
            // A missing id is replaced by its index, such as "call_0", and missing arguments
            // become "{}", so each call still has an id and a parseable JSON argument string.
            val callId = tc.optString("id").ifBlank { "call_$i" }
            val name = fn.optString("name")
            val arguments = fn.optString("arguments").ifBlank { "{}" }
            toolCalls.add(AiToolCall(callId, name, arguments))
        }
    }

    // The finish reason is passed through unchanged, and it is empty when absent, so the caller
    // can tell a tool-call stop from a normal end.
    val finishReason = choice.optString("finish_reason")

    return AiChatResult(content, toolCalls, finishReason)
}

/** The request as the block that the send loop runs with withContext. */
class AiToolChatCoroutine(private val activity: AiChatActivity) : suspend (CoroutineScope) -> AiChatResult {
    /**
     * The scope is unused; each invocation performs a fresh request against the activity's current
     * history and settings.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.aiToolChatCoroutine()
}

/** An error body in short: the message of an OpenAI-style error, else the body cut to 200 chars. */
internal fun String.toErrorSummary(): String {
    // A body that is not JSON makes JSONObject throw, and that is treated the same as having no
    // error message.
    val message = try {
        JSONObject(this).optJSONObject("error")?.optString("message")
    } catch (_: JSONException) {
        null
    }
    // For example, {"error":{"message":"Invalid key"}} yields "Invalid key", while an HTML error
    // page is cut to its first 200 characters.
    return if (message.isNullOrBlank()) take(200) else message
}

/** AiMessage with Kotlin's default arguments: no tool calls and no tool call id. */
internal fun AiMessage(
    role: String,
    content: String,
    toolCalls: List<AiToolCall> = emptyList(),
    toolCallId: String? = null
) = AiMessage(role, content, toolCalls, toolCallId, 0)

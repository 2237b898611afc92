package app.ai.chat;

/** One entry of the chat list: a user, assistant, tool, error or loading bubble. */
public abstract class ChatItem {
}

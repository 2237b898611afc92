/*
 * Single shared ChatItem marking that a reply is pending. The adapter shows it as a progress bar.
 */
package app.ai.chat;

public final class LoadingItem extends ChatItem {
   public static final LoadingItem INSTANCE = new LoadingItem();
}

/*
 * Chat screen that keeps two parallel lists: messages, the ChatItems shown through messageAdapter,
 * and history, the AiMessage entries tagged with roles. sendMessage checks the input and the API
 * key, appends to both lists, trims history, sets busy and hands an AiChatSendCoroutine to
 * p2.a_2.a1. While busy is set, further sends are blocked and the send button is dimmed. Every
 * change to messages is followed by submitMessages, which refreshes the adapter and scrolls to the
 * newest item.
 */
package me.zhanghai.android.files.ai;

import app.ai.chat.TaskDispatcher;
import app.ai.chat.CleanupAction;
import app.ai.chat.DialogClickListener;
import app.ai.chat.AiChatSendCoroutine;
import app.ai.chat.MessageAdapter;
import app.ai.chat.AssistantItem;
import app.ai.chat.UserItem;
import app.ai.chat.ChatItem;
import app.ai.chat.AiMessage;
import app.ai.chat.AiToolCall;
import app.ai.chat.FileTools;
import app.ai.chat.LoadingItem;
import app.ai.chat.EditorActionListener;

import base.BaseActivity;

import T3.m_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.d0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.transition.t_2;


import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.text.StringsKt;

import me.zhanghai.android.files.settings.SettingsActivity;

import o4.h_2;

import databinding.AiChatBinding;

import app.settings.AiSettings;

import me.zhanghai.android.files.R;

public final class AiChatActivity extends BaseActivity {
	public static final int STABILITY;
	/**
	 * Assigned in onCreate; each use checks it for null and throws if onCreate has not assigned it
	 * yet.
	 */
	public AiChatBinding binding;
	public final MessageAdapter messageAdapter = new MessageAdapter(0);
	/**
	 * Items shown in the list; the greeting and LoadingItem are added here but are not added to
	 * history.
	 */
	public final ArrayList<ChatItem> messages = new ArrayList<ChatItem>();
	public final ArrayList<AiMessage> history = new ArrayList<AiMessage>();
	/**
	 * While this is true, sendMessage returns at once and updateSendButton disables the button.
	 */
	public boolean busy;
	public boolean toolsEnabled;

	static {
		STABILITY = 0;
	}

	/**
	 * Builds and shows an allow/reject dialog that describes the tool call, then returns the value
	 * read from cancellable. Both button listeners, the cancel listener and the cleanup action all
	 * share that one cancellable object.
	 */
	public static final Object showConfirmation(AiChatActivity activity, AiToolCall toolCall, Continuation continuation) {
		activity.getClass();
		h_2 cancellable = new h_2(1, p2.a_2.K0(continuation));
		cancellable.r();
		Set tools = FileTools.WRITE_TOOLS;
		// The text is the tool's display name, an empty line, then its formatted arguments.
		String description = FileTools.toolDisplayName(toolCall.name) + '\n' + '\n' + toolCall.formatArguments();
		String message = activity.getString(R.string.ai_chat_confirm_message, description);
		P1.a_2.h("getString(...)", message);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.ai_chat_confirm_title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.ai_chat_confirm_allow, new DialogClickListener(0, cancellable));
		builder.setNegativeButton(R.string.ai_chat_confirm_reject, new DialogClickListener(1, cancellable));
		t_2 cancelListener = new t_2(1, cancellable);
		builder.setOnCancelListener(cancelListener);
		final Dialog dialog = builder.create();
		cancellable.t(new CleanupAction(0, dialog));
		dialog.show();
		Object res = cancellable.q();
		// The suspended marker means there is no answer yet; it is still returned so that the
		// calling coroutine suspends until the dialog resolves.
		if (res == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
			p2.a_2.q1(continuation);
		}
		return res;
	}

	/**
	 * Does nothing when the flag is unchanged. Enabling appends LoadingItem; disabling removes
	 * every item for which the TaskDispatcher test returns true.
	 */
	public static final void setToolsEnabled(AiChatActivity activity, boolean enabled) {
		if (enabled != activity.toolsEnabled) {
			activity.toolsEnabled = enabled;
			ArrayList item = activity.messages;
			if (enabled) {
				item.add(LoadingItem.INSTANCE);
			} else {
				int index = 0;
				TaskDispatcher dispatch = new TaskDispatcher(0);
				P1.a_2.i("<this>", item);

				// Remove the matching items in place, keeping the order of the rest.
				int lastIndex = P1.a_2.C(item);
				if (lastIndex >= 0) {
					int kept = 0;

					// Two-index compaction: each kept element moves to slot kept. For [A, L, B]
					// where only L matches, A stays at 0, B moves to 1, and kept ends at 2.
					while(true) {
						Object element = item.get(index);
						if (!(Boolean)dispatch.f(element)) {
							if (kept != index) {
								item.set(kept, element);
							}
							++kept;
						}

						if (index == lastIndex) {
							// index now marks where the stale tail begins, which the next block
							// deletes.
							index = kept;
							break;
						}

						++index;
					}
				}

				if (index < item.size()) {
					int last = P1.a_2.C(item);
					if (index <= last) {
						while(true) {
							// Removing from the end down to index avoids shifting the remaining
							// elements; in the example above only slot 2 is removed.
							item.remove(last);
							if (last == index) {
								break;
							}

							--last;
						}
					}
				}
			}

			// Runs after either branch so the adapter sees the new list.
			activity.submitMessages();
		}
	}

	/**
	 * The button is disabled and drawn at 40% opacity while busy, and fully opaque otherwise.
	 */
	public void updateSendButton() {
		AiChatBinding binding = this.binding;
		if (binding == null) {
			P1.a_2.d0("binding");
			throw null;
		}

		((ImageButton)binding.sendButton).setEnabled(!this.busy);
		binding = this.binding;
		if (binding == null) {
			P1.a_2.d0("binding");
			throw null;
		}

		float alpha;
		if (this.busy) {
			alpha = 0.4F;
		} else {
			alpha = (float)1;
		}

		((ImageButton)binding.sendButton).setAlpha(alpha);
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		View inflate = this.getLayoutInflater().inflate(R.layout.ai_chat_activity, null, false);
		// Each required view is looked up in turn, and missingId is moved on before each lookup,
		// so the exception at the end names the first view that was not found.
		int missingId = R.id.input;
		EditText edit = (EditText)d0_2.u(inflate, R.id.input);
		if (edit != null) {
			missingId = R.id.message_list;
			RecyclerView list = (RecyclerView)d0_2.u(inflate, R.id.message_list);
			if (list != null) {
				missingId = R.id.send_button;
				ImageButton sendButton = (ImageButton)d0_2.u(inflate, R.id.send_button);
				if (sendButton != null) {
					missingId = R.id.toolbar;
					Toolbar toolbar = (Toolbar)d0_2.u(inflate, R.id.toolbar);
					if (toolbar != null) {
						LinearLayout layout = (LinearLayout)inflate;
						this.binding = new AiChatBinding(layout, edit, list, sendButton, toolbar, 1);
						this.setContentView(layout);
						AiChatBinding binding = this.binding;
						if (binding == null) {
							P1.a_2.d0("binding");
							throw null;
						}

						this.t((Toolbar)binding.toolbar);
						p2.a_2 actionBar = this.p();
						if (actionBar != null) {
							actionBar.I1(true);
							actionBar.L1(R.string.ai_chat_title);
						}

						binding = this.binding;
						if (binding == null) {
							P1.a_2.d0("binding");
							throw null;
						}

						((RecyclerView)binding.list).setLayoutManager(new LinearLayoutManager(this));
						binding = this.binding;
						if (binding == null) {
							P1.a_2.d0("binding");
							throw null;
						}

						((RecyclerView)binding.list).setAdapter(this.messageAdapter);
						binding = this.binding;
						if (binding == null) {
							P1.a_2.d0("binding");
							throw null;
						}

						((ImageButton)binding.sendButton).setOnClickListener(new click.KindClickListener(5, this));
						binding = this.binding;
						if (binding == null) {
							P1.a_2.d0("binding");
							throw null;
						}

						((EditText)binding.input).setOnEditorActionListener(new EditorActionListener(0, this));
						// The greeting is added only when the list is empty, so it is not
						// duplicated when messages already holds items.
						if (this.messages.isEmpty()) {
							String greeting = this.getString(R.string.ai_chat_greeting);
							P1.a_2.h("getString(...)", greeting);
							this.addMessage(new AssistantItem(greeting));
						}

						return;
					}
				}
			}
		}

		String resourceName = inflate.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		P1.a_2.i("menu", menu);
		this.getMenuInflater().inflate(R.menu.ai_chat, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		P1.a_2.i("item", item);
		boolean handled = false;
		int itemId = item.getItemId();
		// Clearing empties both lists before adding the greeting back; the greeting goes to
		// messages only, not to history.
		if (itemId == R.id.action_clear_chat) {
			this.history.clear();
			this.messages.clear();
			String greeting = this.getString(R.string.ai_chat_greeting);
			P1.a_2.h("getString(...)", greeting);
			this.addMessage(new AssistantItem(greeting));
			handled = true;
		} else if (itemId == R.id.action_ai_settings) {
			handled = true;
			this.startActivity(p2.a_2.Q(Reflection.getOrCreateKotlinClass(SettingsActivity.class)));
		} else {
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	public void addMessage(ChatItem message) {
		this.messages.add(message);
		this.submitMessages();
	}

	public void submitMessages() {
		List list = m_2.I0(this.messages);
		this.messageAdapter.submitList(list);
		// Scrolling is skipped on an empty list, where size - 1 would be -1.
		if (!this.messages.isEmpty()) {
			AiChatBinding binding = this.binding;
			if (binding == null) {
				P1.a_2.d0("binding");
				throw null;
			}

			((RecyclerView)binding.list).scrollToPosition(this.messages.size() - 1);
		}

	}

	/**
	 * Ignored while busy. An empty trimmed text, or a null or blank API key, shows a short toast
	 * and sends nothing.
	 */
	public void sendMessage() {
		if (!this.busy) {
			AiChatBinding binding = this.binding;
			if (binding == null) {
				P1.a_2.d0("binding");
				throw null;
			}

			String text = StringsKt.trim(((EditText)binding.input).getText().toString()).toString();
			if (text.length() == 0) {
				String msg = this.getString(R.string.ai_chat_empty_message);
				P1.a_2.h("getString(...)", msg);
				Toast.makeText(this, msg, 0).show();
			} else {
				String key = (String) AiSettings.AI_API_KEY.g();
				if (StringsKt.isBlank(key == null ? "" : key)) {
					String msg2 = this.getString(R.string.ai_chat_no_api_key);
					P1.a_2.h("getString(...)", msg2);
					Toast.makeText(this, msg2, 0).show();
				} else {
					// The input is cleared only after both checks pass, so rejected text stays in
					// the box for editing.
					binding = this.binding;
					if (binding == null) {
						P1.a_2.d0("binding");
						throw null;
					}

					((EditText)binding.input).setText("");
					this.addMessage(new UserItem(text));
					this.history.add(new AiMessage("user", text, null, null, 12));
					this.trimHistory();
					// busy is set before the coroutine is handed off, and nothing in this method
					// clears it.
					this.busy = true;
					this.updateSendButton();
					p2.a_2.a1(I6.b_2.o1(this), null, null, new AiChatSendCoroutine(this, null), 3);
				}
			}
		}
	}

	/**
	 * Worked example: with 41 entries where entries 1 and 2 have role "tool", removing entry 0
	 * leaves 40. The inner loop then drops both tool entries to leave 38, and the outer loop
	 * stops.
	 */
	public void trimHistory() {
		// Keep at most 40 messages; leading "tool" messages are removed as well.
		while(this.history.size() > 40) {
			this.history.remove(0);
			while (!this.history.isEmpty()) {
				String role = ((AiMessage)this.history.get(0)).role;
				// Removing leading "tool" entries can leave the list under 40, which ends the
				// loop.
				if (!P1.a_2.c(role, "tool")) {
					break;
				}
				this.history.remove(0);
			}
		}

	}
}

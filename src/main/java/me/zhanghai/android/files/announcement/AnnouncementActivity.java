/*
 * Screen that lists announcements in a RecyclerView, with a toolbar, an empty text, an error text
 * and a progress bar. onCreate binds the views, shows the progress bar with both texts hidden, and
 * hands an AnnouncementLoadCoroutine to p2.a_2.a1. The check-update menu action hands an
 * UpdateCheckContinuation to the same call. Views are reached through the AssistantItemBinding
 * held in binding.
 */
package me.zhanghai.android.files.announcement;

import app.ai.chat.MessageAdapter;

import base.BaseActivity;

import databinding.AssistantItemBinding;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.d0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.announcement.AnnouncementLoadCoroutine;
import app.announcement.UpdateCheckContinuation;

import me.zhanghai.android.files.R;

public final class AnnouncementActivity extends BaseActivity {
	/**
	 * Assigned in onCreate; each use throws if it is still null.
	 */
	public AssistantItemBinding binding;
	public final MessageAdapter adapter = new MessageAdapter(1);

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		View inflate = this.getLayoutInflater().inflate(R.layout.announcement_activity, null, false);
		// missingId is moved on before each lookup, so the final exception names the first view
		// that is absent.
		int missingId = R.id.announcement_list;
		RecyclerView list = (RecyclerView)d0_2.u(inflate, R.id.announcement_list);
		if (list != null) {
			missingId = R.id.announcement_empty;
			TextView emptyText = (TextView)d0_2.u(inflate, R.id.announcement_empty);
			if (emptyText != null) {
				missingId = R.id.error_text;
				TextView errorText = (TextView)d0_2.u(inflate, R.id.error_text);
				if (errorText != null) {
					missingId = R.id.progress;
					ProgressBar progress = (ProgressBar)d0_2.u(inflate, R.id.progress);
					if (progress != null) {
						missingId = R.id.toolbar;
						Toolbar toolbar = (Toolbar)d0_2.u(inflate, R.id.toolbar);
						if (toolbar != null) {
							LinearLayout layout = (LinearLayout)inflate;
							// The binding is created only after all five views have been found.
							this.binding = new AssistantItemBinding(layout, list, emptyText, errorText, progress, toolbar, 0);
							this.setContentView(layout);
							AssistantItemBinding binding = this.binding;
							if (binding == null) {
								P1.a_2.d0("binding");
								throw null;
							}

							this.t((Toolbar)binding.toolbar);
							p2.a_2 actionBar = this.p();
							if (actionBar != null) {
								actionBar.I1(true);
								actionBar.L1(R.string.announcement_title);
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

							((RecyclerView)binding.list).setAdapter(this.adapter);
							// Starting state before the load: the progress bar is VISIBLE (0), and
							// the error and empty texts are GONE (8).
							binding = this.binding;
							if (binding == null) {
								P1.a_2.d0("binding");
								throw null;
							}

							((ProgressBar)binding.progress).setVisibility(0);
							binding = this.binding;
							if (binding == null) {
								P1.a_2.d0("binding");
								throw null;
							}

							((TextView)binding.errorText).setVisibility(8);
							binding = this.binding;
							if (binding == null) {
								P1.a_2.d0("binding");
								throw null;
							}

							((TextView)binding.emptyText).setVisibility(8);
							// The load is started last, after the views it may update are in their
							// starting state.
							p2.a_2.a1(I6.b_2.o1(this), null, null, new AnnouncementLoadCoroutine(this, null), 3);
							return;
						}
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
		this.getMenuInflater().inflate(R.menu.announcement, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		P1.a_2.i("item", item);
		boolean handled = false;
		// Each tap hands a new UpdateCheckContinuation to p2.a_2.a1, and the item is reported as
		// handled right away.
		if (item.getItemId() == R.id.action_check_update) {
			p2.a_2.a1(I6.b_2.o1(this), null, null, new UpdateCheckContinuation(this, null), 3);
			handled = true;
		} else {
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}
}

/*
 * Shows a toolbar over a vertical list of three tools. onCreate checks that the list and the
 * toolbar are present, builds the binding and sets the title. It then hands a MessageAdapter three
 * ToolItem entries. Each entry carries an icon, a title, a summary and a ToolLaunchAction whose
 * index, 0, 1 or 2, tells the entries apart.
 */
package me.zhanghai.android.files.tools;

import base.BaseActivity;

import databinding.ToolbarListBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.d0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.chat.MessageAdapter;

import app.tools.ToolItem;
import app.tools.ToolLaunchAction;

import me.zhanghai.android.files.R;

public final class ToolsActivity extends BaseActivity {

    /**
     * Null until onCreate assigns it after both views are found. Every later read checks it for
     * null and throws.
     */
    public ToolbarListBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.tools_activity, null, false);
        // Each lookup records its id so a missing view can be reported by name.
        int missingId = R.id.tools_list;
        // The list is checked before the toolbar. If both views are missing, only the list id is
        // reported.
        RecyclerView rcvToolsList = (RecyclerView) d0_2.u(view, R.id.tools_list);
        if (rcvToolsList != null) {
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) d0_2.u(view, R.id.toolbar);
            if (toolbar != null) {
                LinearLayout root = (LinearLayout) view;
                this.binding = new ToolbarListBinding(root, rcvToolsList, toolbar, 0);
                // A switch on the constant 0 that has only a default branch always runs this
                // block.
                switch (0) {
                    default:
                        {
                            setContentView(root);
                            ToolbarListBinding binding = this.binding;
                            if (binding == null) {
                                P1.a_2.d0("binding");
                                throw null;
                            }
                            t((Toolbar) binding.toolbar);
                            p2.a_2 appBar = p();
                            if (appBar != null) {
                                appBar.I1(true);
                                appBar.L1(R.string.tools_title);
                            }
                            // LinearLayoutManager built with only a context lays the items out
                            // vertically, top to bottom.
                            ToolbarListBinding binding2 = this.binding;
                            if (binding2 == null) {
                                P1.a_2.d0("binding");
                                throw null;
                            }
                            ((RecyclerView) binding2.rcvToolsList).setLayoutManager(new LinearLayoutManager(this));
                            ToolbarListBinding binding3 = this.binding;
                            if (binding3 == null) {
                                P1.a_2.d0("binding");
                                throw null;
                            }
                            RecyclerView list = (RecyclerView) binding3.rcvToolsList;
                            MessageAdapter adapter = new MessageAdapter(2);
                            // List order is display order. Each item's second resource equals the
                            // title its target screen sets: R.string.tool_file_hash_title on the file hash screen and
                            // R.string.tool_text_title on the text tool screen. Change these pairs together, and
                            // keep each ToolLaunchAction index with its item.
                            adapter.submitList(P1.a_2.M(new ToolItem[]{
                                    new ToolItem(R.drawable.ic_tool_base64, R.string.tool_base64_title, R.string.tool_base64_summary, new ToolLaunchAction(this, 0)),
                                    new ToolItem(R.drawable.ic_tool_file_hash, R.string.tool_file_hash_title, R.string.tool_file_hash_summary, new ToolLaunchAction(this, 1)),
                                    new ToolItem(R.drawable.ic_tool_text, R.string.tool_text_title, R.string.tool_text_summary, new ToolLaunchAction(this, 2))
                            }));
                            // The adapter is attached after the items are submitted, so the list
                            // has its three entries as soon as the adapter is set.
                            list.setAdapter(adapter);
                            return;
                        }
                }
            }
        }
        // missingId is the list id if the list lookup failed, and the toolbar id otherwise.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final int DEFAULT_MODE = 0;
}

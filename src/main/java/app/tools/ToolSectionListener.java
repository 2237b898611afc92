/*
 * Switches the Base64 tool between its text and file sections when a toggle button becomes
 * checked; the unchecked callback for the previous button is ignored. Checking R.id.text shows
 * textLayout and sets fileLayout to GONE, and any other id does the reverse, so one section is
 * visible at a time.
 */
package app.tools;

import com.google.android.material.button.MaterialButtonToggleGroup;

import databinding.Base64ToolBinding;

import me.zhanghai.android.files.R;
import me.zhanghai.android.files.tools.Base64ToolActivity;

public final class ToolSectionListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final Base64ToolActivity this$0;

    public ToolSectionListener(Base64ToolActivity base64ToolActivity) {
        this.this$0 = base64ToolActivity;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        int defaultMode = Base64ToolActivity.DEFAULT_MODE;
        Base64ToolActivity base64ToolActivity = this.this$0;
        P1.a_2.i("this$0", base64ToolActivity);
        if (isChecked) {
            // The text section is shown for the text button, the other section otherwise
            boolean isText = checkedId == R.id.text;
            Base64ToolBinding binding = base64ToolActivity.binding;
            // A missing binding is reported through P1.a_2.d0, and the following throw null raises
            // a NullPointerException if that call returns.
            if (binding == null) {
                P1.a_2.d0("binding");
                throw null;
            }
            int otherVisibility = 0;
            binding.textLayout.setVisibility(!isText ? 8 : 0);
            Base64ToolBinding binding2 = base64ToolActivity.binding;
            if (binding2 == null) {
                P1.a_2.d0("binding");
                throw null;
            }
            if (isText) {
                otherVisibility = 8;
            }
            binding2.fileLayout.setVisibility(otherVisibility);
        }
    }
}

/*
 * One listener class serves several checkbox callbacks, chosen by kind. target holds the object
 * that the kind acts on.
 */
package callbacks;

import android.widget.CompoundButton;

import me.zhanghai.android.files.tools.Base64ToolActivity;

/** A checked-change listener; kind 2 shows the Base64 output again when the data-URI box changes. */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object target;

    public CheckedChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Other kinds are ignored here. Kind 2 needs a Base64ToolActivity as target, or the cast
        // throws. The new checked state is not passed on; the output is recomputed by
        // getOutputText instead.
        if (kind == 2) {
            Base64ToolActivity activity = (Base64ToolActivity) target;
            activity.binding.outputText.setText(activity.getOutputText());
        }
    }
}

/*
 * Opens one of the tool screens from ToolsActivity when invoked. action selects the target: 0
 * starts Base64ToolActivity, 1 starts FileHashActivity, and every other value starts
 * TextToolActivity. In each case the argument to startActivity comes from p2.a_2.Q applied to the
 * Kotlin class, and Unit is returned.
 */
package app.tools;

import kotlin.jvm.internal.Reflection;

import me.zhanghai.android.files.tools.Base64ToolActivity;
import me.zhanghai.android.files.tools.FileHashActivity;
import me.zhanghai.android.files.tools.TextToolActivity;
import me.zhanghai.android.files.tools.ToolsActivity;

public final class ToolLaunchAction implements e4.a_2 {
    public final int action;
    public final ToolsActivity activity;

    public ToolLaunchAction(ToolsActivity toolsActivity, int action) {
        this.action = action;
        this.activity = toolsActivity;
    }

    @Override
    public final Object a() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ToolsActivity context = this.activity;
        switch (this.action) {
            case 0: {
                int defaultMode = ToolsActivity.DEFAULT_MODE;
                P1.a_2.i("this$0", context);
                context.startActivity(p2.a_2.Q(Reflection.getOrCreateKotlinClass(Base64ToolActivity.class)));
                return unit;
            }
            case 1: {
                int defaultMode = ToolsActivity.DEFAULT_MODE;
                P1.a_2.i("this$0", context);
                context.startActivity(p2.a_2.Q(Reflection.getOrCreateKotlinClass(FileHashActivity.class)));
                return unit;
            }
            // Because this is the default branch, an out-of-range action opens the text tool
            // rather than failing.
            default: {
                int defaultMode = ToolsActivity.DEFAULT_MODE;
                P1.a_2.i("this$0", context);
                context.startActivity(p2.a_2.Q(Reflection.getOrCreateKotlinClass(TextToolActivity.class)));
                return unit;
            }
        }
    }
}

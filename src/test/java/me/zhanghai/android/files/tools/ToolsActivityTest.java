/*
 * Checks that the tools screen titles its action bar and lists exactly three rows, and that
 * clicking a row starts the matching tool activity. Each row must show a title, a description and
 * an icon. collect walks a row's view tree to gather its texts and check its images.
 */
package me.zhanghai.android.files.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.files.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsActivityTest {

    /** The texts of the row's TextViews; its ImageViews must show a drawable. */
    private static void collect(View view, List<String> texts) {
        // Walks depth first and descends only into ViewGroups; any ImageView it meets fails the
        // test if it has no drawable.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ImageView) {
            assertNotNull(((ImageView) view).getDrawable());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void threeRowsOpenTheirTools() {
        ToolsActivity activity = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        assertEquals("工具箱", activity.getSupportActionBar().getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.tools_list);
        // The list is measured and laid out by hand at a fixed 1080×1920 so that RecyclerView
        // creates its row views; the area is tall enough for all three.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getChildCount());
        String[][] rows = {{"Base64 转换", "图片或文件转为 Base64，或把 Base64 解码为图片"},
                {"文件哈希", "计算文件的 MD5、SHA-1 和 SHA-256"}, {"文本工具", "英文字母的大小写转换"}};
        Class<?>[] screens = {Base64ToolActivity.class, FileHashActivity.class, TextToolActivity.class};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            List<String> texts = new ArrayList<>();
            collect(row, texts);
            // Exactly two texts per row: the title and the description, in any order.
            assertEquals(2, texts.size());
            assertTrue(texts.containsAll(List.of(rows[i])));
            row.performClick();
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // activity its own row started.
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

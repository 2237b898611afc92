/*
 * Checks the text tool's case buttons, its empty-input guard, and copying and reusing the output.
 * press clicks a button, runs the main looper and returns the output text. Each conversion works
 * on the input field, so the same input can be converted several ways in a row.
 */
package me.zhanghai.android.files.tools;

import static me.zhanghai.android.files.tools.ToolTestSupport.*;
import static org.junit.Assert.assertEquals;

import databinding.TextToolBinding;

import me.zhanghai.android.files.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextToolActivityTest {

    private TextToolActivity activity;
    private TextToolBinding binding;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(TextToolActivity.class).setup().get();
        binding = activity.binding;
    }

    private String press(int id) {
        activity.findViewById(id).performClick();
        idle();
        return binding.outputText.getText().toString();
    }

    @Test
    public void caseButtonsConvertTheInput() {
        // Accented capitals, a digit, an apostrophe and a run of spaces check that only letters
        // change and that spacing is kept.
        binding.inputEdittext.setText("hello WORLD. it's 2 ÉTÉS! ok?   yes");
        assertEquals("hello world. it's 2 étés! ok?   yes", press(R.id.text_tool_lower));
        assertEquals("已完成：转为小写", ShadowToast.getTextOfLatestToast());
        assertEquals("HELLO WORLD. IT'S 2 ÉTÉS! OK?   YES", press(R.id.text_tool_upper));
        // Title case capitalizes only after whitespace, so the s after the apostrophe stays lower
        // case.
        assertEquals("Hello World. It's 2 Étés! Ok?   Yes", press(R.id.text_tool_title_case));
        // Sentence case lowers everything, then capitalizes the first letter and each letter that
        // follows . ! or ? and spaces.
        assertEquals("Hello world. It's 2 étés! Ok?   Yes", press(R.id.text_tool_sentence_case));
        assertEquals("已完成：句首字母大写", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyInputOnlyToasts() {
        binding.inputEdittext.setText("abc");
        press(R.id.text_tool_upper);
        binding.inputEdittext.setText("");
        // With empty input the old output "ABC" stays and only a toast is shown.
        assertEquals("ABC", press(R.id.text_tool_lower));
        assertEquals("请先输入文本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void outputIsCopiedAndUsedAsInput() {
        press(R.id.copy_result);
        assertEquals("没有可复制的内容", ShadowToast.getTextOfLatestToast());
        binding.inputEdittext.setText("make me loud");
        press(R.id.text_tool_upper);
        press(R.id.copy_result);
        assertEquals("MAKE ME LOUD", clipboard(activity));
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        press(R.id.text_tool_use_output);
        assertEquals("MAKE ME LOUD", binding.inputEdittext.getText().toString());
        // Using the output puts the cursor at its end, after the 12 characters of "MAKE ME LOUD".
        assertEquals(12, binding.inputEdittext.getSelectionStart());
    }
}

/*
 * Checks that CatTalk.toCatTalk returns the very same String object unless the talk style setting
 * is CAT, and in that style adds particles and forms of address to certain phrases.
 */
package app.prilavik;

import static org.junit.Assert.*;

import app.settings.AiSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatTalkTest {

    @Test
    public void rewritesTextOnlyInCatStyle() {
        String text = "已就绪。";
        assertSame(text, CatTalk.toCatTalk(text));
        // The style is stored in AiSettings and read on each call, so it applies to every call
        // after this line.
        AiSettings.TALK_STYLE.putValue(TalkStyle.CAT.name());
        assertEquals("已就绪喵~。", CatTalk.toCatTalk(text).toString());
        assertEquals("已就绪喵~ ", CatTalk.toCatTalk("已就绪 ").toString());
        assertEquals("帮老婆打开设置", CatTalk.toCatTalk("打开设置").toString());
        assertEquals("请输入密码哦老婆~", CatTalk.toCatTalk("请输入密码").toString());
        assertEquals("正在复制小文件夹里的小文件", CatTalk.toCatTalk("正在复制文件夹里的文件").toString());
        // Text that no rule matches, or that already carries the rewrite, comes back as the same
        // instance, which assertSame checks.
        for (String unchanged : new String[] {"Wi-Fi 设置", "是", "好的喵~", "帮老婆删掉"}) {
            assertSame(unchanged, CatTalk.toCatTalk(unchanged));
        }
    }
}

/*
 * Rewrites short, mostly Chinese UI text into the 小雫 persona voice when the configured talk style
 * is CAT, and otherwise hands text back untouched. toCatTalk is the entry point: it checks
 * isCatMode, then filters by length, Han-character share and hasCatMarker. It then scans the text
 * left to right against uiPhrases (input of at most six characters) or fileTerms (longer input).
 * Short results also get a suffix chosen with promptWords, and hasCatMarker is checked again on
 * the rewritten text, so a phrase whose replacement already carries the persona gets no suffix.
 */
package app.prilavik;

import A.i_2;

import P1.a_2;

import S3.e_2;

import T3.m_2;

import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.text.StringsKt;

import app.settings.AiSettings;

import s7.h_2;

/**
 * 把以中文为主的文字改成「小雫」的说话口吻。
 *
 * 只在设置里选了 {@link TalkStyle#CAT} 时生效，否则原样返回。
 *   - 短句（不超过 6 个字符）：按 uiPhrases 整词替换，再在句末补上 "喵~"
 *     （含提示词的较长短句补 "哦老婆~"），以标点结尾时补在标点之前。
 *   - 较长的文字：只按 fileTerms 替换文件词汇。
 */
public abstract class CatTalk {

    /** 短句用的按钮/菜单/状态短语替换表 */
    public static final List<e_2> uiPhrases =
        m_2.E0(a_2.M(new e_2[]{
            new e_2("创建压缩文件", "帮老婆打包"),
            new e_2("创建快捷方式", "帮老婆建个快捷方式"),
            new e_2("新建文件夹", "帮老婆建个小文件夹"),
            new e_2("新建文件", "帮老婆建个小文件"),
            new e_2("提取到此处", "帮老婆拆到这里"),
            new e_2("保存为文件", "帮老婆存成文件"),
            new e_2("保存图片", "帮老婆存图片"),
            new e_2("保存文件", "帮老婆存文件"),
            new e_2("复制路径", "帮老婆复制路径"),
            new e_2("复制密码", "帮老婆复制密码"),
            new e_2("复制网址", "帮老婆复制网址"),
            new e_2("打开方式", "老婆想怎么打开"),
            new e_2("打开为", "老婆想用什么打开"),
            new e_2("另存为", "帮老婆存到别处"),
            new e_2("重命名", "帮老婆改名字"),
            new e_2("新名称", "老婆起个新名字"),
            new e_2("文件名", "小文件的名字"),
            new e_2("解压", "帮老婆拆开"),
            new e_2("压缩", "帮老婆打包"),
            new e_2("提取", "帮老婆拆出来"),
            new e_2("下载", "帮老婆下载"),
            new e_2("保存", "帮老婆存起来"),
            new e_2("删除", "帮老婆删掉"),
            new e_2("移除", "帮老婆拿掉"),
            new e_2("复制", "帮老婆复制"),
            new e_2("剪切", "帮老婆剪下来"),
            new e_2("粘贴", "帮老婆贴上去"),
            new e_2("移动", "帮老婆搬走"),
            new e_2("重试", "帮老婆再试一次"),
            new e_2("刷新", "帮老婆刷新"),
            new e_2("搜索", "老婆想找什么"),
            new e_2("查找", "帮老婆找找"),
            new e_2("分享", "帮老婆分享"),
            new e_2("编辑", "帮老婆编辑"),
            new e_2("查看", "帮老婆看看"),
            new e_2("全选", "帮老婆全选"),
            new e_2("选择", "帮老婆选"),
            new e_2("打开", "帮老婆打开"),
            new e_2("安装", "帮老婆装上"),
            new e_2("卸载", "帮老婆卸掉"),
            new e_2("发送", "帮老婆发送"),
            new e_2("合并", "帮老婆合起来"),
            new e_2("停止", "帮老婆停下来"),
            new e_2("关闭", "帮老婆关掉"),
            new e_2("退出", "小雫先溜啦"),
            new e_2("忽略", "帮老婆忽略"),
            new e_2("跳过", "帮老婆跳过"),
            new e_2("添加", "帮老婆加"),
            new e_2("替换", "帮老婆替换"),
            new e_2("重置", "帮老婆重置"),
            new e_2("还原", "帮老婆还原"),
            new e_2("清空", "帮老婆清光"),
            new e_2("确定", "好哒老婆"),
            new e_2("取消", "算了老婆"),
            new e_2("以后再说", "那以后再说嘛"),
            new e_2("打开设置", "帮老婆打开设置"),
            new e_2("安装包", "安装包"),
            new e_2("未设置", "还没设置过喵"),
            new e_2("已被拒绝", "老婆已经拒绝过啦"),
            new e_2("允许写入", "老婆允许写入"),
            new e_2("请求确认", "要老婆点一下确认"),
            new e_2("查看器", "查看器"),
            new e_2("编辑器", "编辑器"),
            new e_2("播放器", "播放器"),
            new e_2("阅读器", "阅读器"),
            new e_2("属性", "老婆要看的小档案"),
            new e_2("详情", "小档案"),
            new e_2("公告", "小雫的公告"),
            new e_2("关于", "关于小雫"),
            new e_2("设置", "老婆的设置"),
            new e_2("主题色", "老婆喜欢的颜色"),
            new e_2("夜间模式", "黑黑的夜间模式"),
            new e_2("黑色夜间模式", "纯黑的夜间模式"),
            new e_2("小工具", "小雫的小工具"),
            new e_2("文件列表动画", "文件列表也要跳舞"),
            new e_2("文件夹", "小文件夹"),
            new e_2("文件", "小文件"),
            new e_2("思考中", "小雫在想"),
            new e_2("处理中", "小雫在努力"),
            new e_2("保存中", "在给老婆存啦"),
            new e_2("加载中", "老婆等一下下"),
            new e_2("请稍候", "老婆稍等一下"),
            new e_2("正在", "小雫正在"),
            new e_2("错误", "出错啦老婆"),
            new e_2("失败", "没成功呢老婆"),
            new e_2("成功", "成功啦老婆"),
            new e_2("完成", "都搞定啦老婆"),
            new e_2("密码不能为空", "老婆还没填密码呢"),
            new e_2("不能为空", "老婆还没填呢"),
            new e_2("未知", "小雫也不知道")
        }), new i_2(6));

    /** 较长文字用的替换表：只替换文件词汇 */
    public static final List<e_2> fileTerms =
        m_2.E0(a_2.M(new e_2[]{
            new e_2("文件夹", "小文件夹"),
            new e_2("文件", "小文件")
        }), new i_2(7));

    /** 长短文本分界：不超过它的视为按钮/菜单/状态短语 */
    private static final int SHORT_MAX_LEN = 6;

    /** 含提示词的短句用的后缀 */
    private static final String CAT_AUX = "哦老婆~";
    /** 默认后缀 */
    private static final String CAT_SUF = "喵~";

    /** 长度至少 5 的短句含这些词之一时，后缀改用 CAT_AUX */
    public static final List<String> promptWords = a_2.M(new String[]{
        "请", "需要", "不能", "无法", "已经", "正在", "还没有", "没有",
        "失败", "错误", "成功", "完成", "确认", "选择", "输入", "设置"
    });

    /** 是否已经包含猫娘标记（防止对同一段文字重复变换） */
    public static boolean hasCatMarker(String s) {
        // Trailing whitespace is stripped first so that a marker followed by spaces or a newline
        // still counts; the tilde endings need their own checks because "喵~" ends in the tilde,
        // not in 喵, and both half-width and full-width tildes are covered.
        String t = StringsKt.trimEnd(s).toString();
        return StringsKt.contains(t, "老婆", false) || StringsKt.contains(t, "小雫", false)
            || StringsKt.endsWith(t, "喵", false) || StringsKt.endsWith(t, "喵~", false)
            || StringsKt.endsWith(t, "喵～", false);
    }

    /** 设置里选的说话风格是否为猫娘口吻；读取出错时视为否。 */
    public static boolean isCatMode() {
        try {
            // Any exception from reading the setting yields false, so a failing settings read
            // makes toCatTalk return its input unchanged rather than throw.
            return AiSettings.instance.getTalkStyle() == TalkStyle.CAT;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 把一段文字转成"小雫喵"语气。
     *
     * 未启用猫娘口吻、空串、太长、中文不占多数或已带猫味标记时原样返回。
     */
    public static CharSequence toCatTalk(CharSequence text) {
        // Null and empty input come back as the same reference before the settings are read.
        if (text == null || text.length() == 0) return text;
        if (!isCatMode()) return text;

        String s = text.toString();
        // 太长的段落改写无意义，原样返回
        if (s.length() > 160) return text;

        // 只有以中文/汉字为主的文字才进行处理，避免误伤英文/纯数字
        int han = 0, other = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (A9.k_2.h1(c)) continue;
            // Code points U+4E00 to U+9FFF and U+3400 to U+4DBF count as Han; digits 0 to 9 count
            // toward neither total, and characters accepted by A9.k_2.h1 are skipped before
            // classification.
            if (c >= '一' && c < '\ua000') han++;
            else if (c >= '㐀' && c < '䷀') han++;
            else if (c < '0' || c >= '9' + 1) other++;
        }
        if (han < 2) return text;
        // The input is rejected only when Han characters are outnumbered: with han 2 and other 2,
        // 4 < 4 is false, so the text is still processed.
        if (han * 2 < han + other) return text;     // 中文不占多数，不触碰
        if (hasCatMarker(s)) return text;            // 已是猫娘口吻，避免重复改写

        boolean isShort = s.length() <= SHORT_MAX_LEN;
        // Only the input length picks the table; replacements may make the output longer than six
        // characters without changing which branch applies later.
        List<e_2> pat = isShort ? uiPhrases : fileTerms;

        List<e_2> entries = pat;
        int n = entries.size();

        // 逐词替换：每个位置取表中第一个匹配的词
        String out;
        if (n == 0) {
            out = s;
        } else {
            StringBuilder sb = new StringBuilder(s.length() + 16);
            int cursor = 0;
            while (cursor < s.length()) {
                e_2 hit = null;
                // The first entry in list order that starts at the cursor wins, so where both
                // "文件夹" and "文件" could match, the result depends on their order in the list.
                for (e_2 term : entries) {
                    if (StringsKt.startsWith(s, (String) term.c, cursor, false)) {
                        hit = term;
                        break;
                    }
                }
                if (hit != null) {
                    sb.append((String) hit.d);
                    // Skipping past the whole matched pattern means replacement text is never
                    // rescanned, so "文件" turned into "小文件" cannot be matched again.
                    cursor += ((String) hit.c).length();
                } else {
                    // Unmatched characters are copied one at a time, so the cursor always advances
                    // and the loop ends.
                    sb.append(s.charAt(cursor));
                    cursor += 1;
                }
            }
            out = sb.toString();
        }

        if (isShort) {
            // A replacement such as "确定" to "好哒老婆" already contains 老婆, so the marker check below
            // is true and no suffix is added.
            String trimmed = StringsKt.trimEnd(out).toString();
            // 空 / 已带猫味：不加后缀
            if (trimmed.length() != 0 && !hasCatMarker(trimmed)) {
                // The trailing whitespace is kept apart so it can be reattached after the suffix.
                String tail = out.substring(trimmed.length());
                int tlen = trimmed.length();
                String suffix = CAT_SUF;
                int wNeed = 5;
                // The longer suffix needs at least five characters and a prompt word: "无法读取。" has
                // five characters and contains "无法", so it gets "哦老婆~".
                if (!(StringsKt.contains(trimmed, "老婆", false)) && tlen >= wNeed) {
                    List<String> promptList = promptWords;
                    boolean anyHit;
                    if ((promptList instanceof Collection) && promptList.isEmpty()) {
                        anyHit = false;
                    } else {
                        anyHit = false;
                        for (String w : promptList) {
                            if (StringsKt.contains(trimmed, w, false)) { anyHit = true; break; }
                        }
                    }
                    if (anyHit) suffix = "哦老婆~";
                }
                // 以标点结尾的句子：把后缀放在标点之前
                if (tlen == 0) throw new NoSuchElementException("Char sequence is empty.");
                char last = trimmed.charAt(StringsKt.getLastIndex(trimmed));
                // Ellipses and tildes are in the punctuation set but excluded here, so text ending
                // in them takes the other branch.
                if (StringsKt.contains("。！？!?…~～.,，、；;：:", last, false)
                    && last != '…' && last != '~' && last != '～') {
                    String body = StringsKt.dropLast(trimmed, 1);
                    // Continuing the example, "无法读取。" becomes "无法读取" + "哦老婆~" + "。" = "无法读取哦老婆~。".
                    out = body + suffix + last + tail;
                } else {
                    out = h_2.e(trimmed, suffix, tail);
                }
            }
        }

        // 没有任何变化时原样返回
        if (a_2.c(out, s)) return text;
        return out;
    }
}

/*
 * Each test gets a fresh temporary tree, root/sub/x.txt holding the byte x, and runs tool calls by
 * name with JSON argument text. run blocks until ToolCallCoroutine finishes, so results are
 * checked at once; most failures are matched by message prefix, so the path after the prefix need
 * not be rebuilt.
 */
package app.ai.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ToolCallCoroutine's dispatch to FileTools, and each tool's error branch. */
@RunWith(RobolectricTestRunner.class)
public class ToolCallCoroutineTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String dir;
    private String file;

    @Before
    public void makeFiles() throws Exception {
        File root = tmp.newFolder("root");
        new File(root, "sub").mkdir();
        Files.write(new File(root, "sub/x.txt").toPath(), new byte[] {'x'});
        dir = root.getPath();
        file = dir + "/sub/x.txt";
    }

    private static AiToolResult run(String name, String arguments) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                new ToolCallCoroutine(new AiToolCall("call_0", name, arguments)));
    }

    private static void assertError(String expectedStart, AiToolResult result) {
        // The result's toString is the failure message, so a mismatch prints the whole result.
        assertTrue(result.toString(), result.isError && result.output.startsWith(expectedStart));
    }

    @Test
    public void unknownToolAndBadArgumentsAreErrors() throws Exception {
        // Equality checks both the text and the error flag; the bad-JSON message repeats the raw
        // argument text.
        assertEquals(new AiToolResult("没有这个工具：format_disk", true), run("format_disk", "{}"));
        assertEquals(new AiToolResult("参数不是合法的 JSON：{path", true), run("list_directory", "{path"));
    }

    @Test
    public void readToolsReportMissingOrWrongKindOfPath() throws Exception {
        // missing names a path that was never created, and ofFile names the one regular file.
        String missing = "{\"path\":\"" + dir + "/nope\"}";
        String ofFile = "{\"path\":\"" + file + "\"}";
        assertError("路径不存在：", run("list_directory", missing));
        assertError("这不是目录：", run("list_directory", ofFile));
        assertError("文件不存在：", run("read_file", missing));
        assertError("这是目录不是文件", run("read_file", "{\"path\":\"" + dir + "\"}"));
        assertError("路径不存在：", run("get_file_info", missing));
        // A valid directory without keyword still fails, so keyword is required.
        assertError("关键字不能为空", run("search_files", "{\"directory\":\"" + dir + "\"}"));
        assertError("搜索起点不是目录：", run("search_files", "{\"directory\":\"" + file + "\",\"keyword\":\"x\"}"));
    }

    @Test
    public void writeToolsReportFailuresAndLeaveFilesAsTheyWere() throws Exception {
        String target = dir + "/y.txt";
        // Nothing can be created under a regular file, so create_directory must fail.
        assertError("新建文件夹失败：", run("create_directory", "{\"path\":\"" + file + "/d\"}"));
        assertError("目标是一个目录：", run("write_file", "{\"path\":\"" + dir + "\",\"content\":\"a\"}"));
        assertError("路径不存在：", run("delete_path", "{\"path\":\"" + target + "\"}"));
        // sub still holds x.txt, so deleting it fails and the message names the exception class.
        assertError("删除失败：DirectoryNotEmptyException", run("delete_path", "{\"path\":\"" + dir + "/sub\"}"));
        // y.txt does not exist yet, so move and copy both fail on the source.
        assertError("源路径不存在：", run("move_path", "{\"source\":\"" + target + "\",\"target\":\"" + file + "\"}"));
        assertError("源路径不存在：", run("copy_path", "{\"source\":\"" + target + "\",\"target\":\"" + file + "\"}"));
        // Now both paths exist, so move and copy must refuse to overwrite the target.
        Files.write(new File(target).toPath(), new byte[] {'y'});
        assertError("移动/重命名失败：FileAlreadyExistsException",
                run("move_path", "{\"source\":\"" + target + "\",\"target\":\"" + file + "\"}"));
        assertError("复制失败：FileAlreadyExistsException",
                run("copy_path", "{\"source\":\"" + target + "\",\"target\":\"" + file + "\"}"));
        // file still reads x and y.txt remains, so no failed call changed either file.
        assertEquals("x", new String(Files.readAllBytes(new File(file).toPath())));
        assertTrue(new File(target).exists());
    }

    @Test
    public void runShellReportsEmptyCommandsAndExitCodes() throws Exception {
        // A whitespace-only command counts as empty.
        assertError("命令不能为空", run("run_shell", "{\"command\":\"  \"}"));
        AiToolResult result = run("run_shell", "{\"command\":\"echo out; echo err >&2; exit 3\"}");
        // A nonzero exit is not an error result; output gives the exit code and privilege label,
        // then stdout, a separator line and stderr, and either label passes.
        assertFalse(result.isError);
        assertTrue(result.output, result.output.matches("退出码 3（(root|普通权限)）\nout\n--- stderr ---\nerr"));
    }
}

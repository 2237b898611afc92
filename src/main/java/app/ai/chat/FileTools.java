/*
 * Carries out file and shell tools that are called with JSON arguments. Each tool method reads its
 * arguments, resolves paths through resolvePath, does the work and returns an AiToolResult: a
 * Chinese message for the user and a flag that is true for errors. Expected failures such as a
 * missing path come back as error results, but exceptions from the underlying file calls propagate
 * to the caller. runShell is the exception: it turns any exception into an error result.
 * formatSize and toolDisplayName shape text for display, while booleanSchema, stringSchema and
 * toolSchema build JSON descriptions of the tools, and nothing here holds state beyond the
 * WRITE_TOOLS constant.
 */
package app.ai.chat;

import android.os.Environment;

import j3.a_2;
import j3.e_2;
import j3.h_2;
import j3.n_2;
import j3.o_2;
import j3.p_2;
import j3.q_2;
import j3.r_2;
import j3.s_2;

import T3.m_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.StringsKt;

public abstract class FileTools {
    /**
     * Tool names whose calls create, change, remove or copy files or run a command, as opposed to
     * list_directory, read_file, search_files and get_file_info, which toolDisplayName also knows.
     */
    public static final Set WRITE_TOOLS = A9.k_2.J1(new String[]{"create_directory", "write_file", "delete_path", "move_path", "copy_path", "run_shell"});

    /**
     * Builds a JSON Schema property of type boolean with the given description, shaped to sit in
     * the properties object that toolSchema takes.
     */
    public static JSONObject booleanSchema(String s) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("type", "boolean");
        object.put("description", s);
        return object;
    }

    /**
     * Copies a file or a whole directory tree from the source argument to the target argument; the
     * optional overwrite flag, false by default, decides whether REPLACE_EXISTING is used. A
     * missing source yields an error result before anything is touched, and exceptions from the
     * copy itself propagate.
     */
    public static AiToolResult copyPath(JSONObject args) throws IOException {
            String sourcePath = args.optString("source");
            P1.a_2.h("optString(...)", sourcePath);
            r_2 sourceDir = resolvePath(sourcePath);
            String targetPath = args.optString("target");
            P1.a_2.h("optString(...)", targetPath);
            r_2 targetDir = resolvePath(targetPath);

            if (!o_2.d(sourceDir)) {
                return new AiToolResult("源路径不存在：" + sourceDir, true);
            }

            boolean overwrite = args.optBoolean("overwrite", false);
            // Directories go through copyDirectory recursively; a single file is copied in one
            // call, with REPLACE_EXISTING only when overwrite is set.
            if (o_2.f(sourceDir)) {
                copyDirectory(sourceDir, targetDir, overwrite);
            } else {
                if (overwrite) {
                    o_2.a(sourceDir, targetDir, s_2.REPLACE_EXISTING);
                } else {
                    o_2.a(sourceDir, targetDir);
                }
            }
            return new AiToolResult("已复制：" + sourceDir + " → " + targetDir, false);
    }

    /**
     * Recursively copies the entries of source into target, creating target first when it is
     * absent, so the tree is rebuilt top-down. Each child keeps its own file name under target,
     * subdirectories recurse with the same overwrite flag and files are copied with or without
     * REPLACE_EXISTING.
     */
    public static  void copyDirectory(r_2 source, r_2 target, boolean overwrite) throws IOException {
            if (!o_2.d(target)) {
                o_2.c(target);
            }
            e_2 entriesStream = o_2.i(source).s(source, n_2.c);
            List list;
            try {
                // The listing is drained into a list and its stream released before any entry is
                // processed, so no level of the recursion keeps a listing open while it descends;
                // if draining throws, the stream and the cause go to A9.k_2.c0 before the
                // throwable is rethrown.
                P1.a_2.f(entriesStream);
                list = m_2.I0(entriesStream);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    A9.k_2.c0(entriesStream, th);
                }
            }
            A9.k_2.c0(entriesStream, null);
            for(Object obj : list){
                r_2 file =(r_2)obj;
                r_2 fileName = file.o();
                // Entries without a file name cannot be mapped to a child of target and are
                // skipped.
                if (fileName == null) {
                    continue;
                }
                String name = fileName.toString();

                if(name == null){
                    continue;
                }
                r_2 copyFile = target.k(name);
                if(o_2.f(file)){
                    P1.a_2.f(copyFile);
                    copyDirectory(file,copyFile, overwrite);
                }else if (overwrite) {
                    o_2.a(file, copyFile, s_2.REPLACE_EXISTING);
                } else {
                    o_2.a(file, copyFile);
                }
            }
    }

    /**
     * Creates the directory at the path argument; a path that already exists, file or directory,
     * is reported as a success and left unchanged.
     */
    public static AiToolResult createDirectory(JSONObject args) {
            String path = args.optString("path");
            P1.a_2.h("optString(...)", path);
            r_2 dir = resolvePath(path);
            if (o_2.d(dir)) {
                return new AiToolResult("已经存在了：" + dir, false);
            }
            o_2.c(dir);
            return new AiToolResult("已创建目录：" + dir, false);
    }

    /**
     * Deletes the path argument: only a directory with recursive set to true is removed together
     * with its contents, and any other path goes through a single delete call. A missing path
     * gives an error result.
     */
    public static AiToolResult deletePath(JSONObject args) {
        String path = args.optString("path");
        P1.a_2.h("optString(...)", path);
        r_2 target = resolvePath(path);
        if (!o_2.d(target)) {
            return new AiToolResult("路径不存在：" + target, true);
        }
        boolean optBoolean = args.optBoolean("recursive", false);
        if(o_2.f(target) && optBoolean){
            deleteRecursively(target);
        }else{
            target.U().m().h(target);
        }
        return new AiToolResult("已删除：" + target, false);
    }

    /**
     * Deletes the tree under path depth-first: children are listed into a list and the listing
     * released, subdirectories are emptied by recursion, files are deleted one by one, and path
     * itself is deleted last, once its contents are gone.
     */
    public static  void deleteRecursively(r_2 path) {
        e_2 entriesStream = o_2.i(path).s(path, n_2.c);
        List list;
        try {
            P1.a_2.f(entriesStream);
            list = m_2.I0(entriesStream);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                A9.k_2.c0(entriesStream, th);
            }
        }
        A9.k_2.c0(entriesStream, null);
        for (Object obj : list) {
            r_2 file = (r_2) obj;
            if (o_2.f(file)) {
                P1.a_2.f(file);
                deleteRecursively(file);
            } else {
                o_2.i(file).h(file);
            }
        }
        path.U().m().h(path);
    }

    /**
     * Maps a tool name to the Chinese label shown to the user; names not in the switch are
     * returned unchanged.
     */
    public static String toolDisplayName(String str) {
        P1.a_2.i("name", str);
        switch (str) {
            case "list_directory":
                return "列出目录";
            case "read_file":
                return "读取文件";
            case "write_file":
                return "写入文件";
            case "create_directory":
                return "新建文件夹";
            case "delete_path":
                return "删除";
            case "move_path":
                return "移动/重命名";
            case "copy_path":
                return "复制";
            case "search_files":
                return "搜索文件";
            case "get_file_info":
                return "查看属性";
            case "run_shell":
                return "执行命令";
            default:
                return str;
        }
    }

    /**
     * Formats a byte count for display. Negative counts mean the size is unknown and counts under
     * 1024 are shown as plain bytes. Larger counts are divided by 1024 until they fall below 1024
     * or the unit reaches TB, then printed with one decimal in US format.
     */
    public static String formatSize(long bytes) {
        String[] strArr = {"KB", "MB", "GB", "TB"};
        if (bytes < 0) {
            return "未知";
        }
        if (bytes < 1024) {
            return bytes + " B";
        }
        double d = bytes;
        // i starts at -1 so the first division lands on KB at index 0. For 1536, one division
        // gives 1.5 and "1.5 KB". For 1048576, the first division gives 1024.0, which is not below
        // 1024, so a second gives 1.0 and "1.0 MB".
        int i = -1;
        do {
            d /= 1024.0d;
            i++;
            if (d < 1024.0d) {
                break;
            }
        } while (i < 3);
        return String.format(Locale.US, "%.1f %s", Arrays.copyOf(new Object[]{Double.valueOf(d), strArr[i]}, 2));
    }
    /**
     * Reports the path, its type, the size for files, the modification time and read and write
     * access of the path argument, one line each. A missing path gives an error result; parts that
     * cannot be read are left out or shown as unknown rather than failing the call.
     */
    public static AiToolResult getFileInfo(JSONObject args) {
            String path = args.optString("path");
            P1.a_2.h("optString(...)", path);
            r_2 target = resolvePath(path);
            boolean exists = o_2.d(target);
            boolean canWrite = true;
            if (!exists) {
                return new AiToolResult("路径不存在：" + target, true);
            }
            boolean isDirectory = o_2.f(target);
            ArrayList arrayList = new ArrayList();
            arrayList.add("路径：" + target);
            arrayList.add("类型：" + (isDirectory ? "目录" : "文件"));
            if (!isDirectory) {
                StringBuilder appendSize = new StringBuilder().append("大小：");
                // Size stays -1 when the lookup throws, which formatSize prints as unknown.
                long size = -1;
                try {
                    size = o_2.j(target).size();
                } catch (Exception ignored) {}
                arrayList.add(appendSize.append(formatSize(size)).toString());
            }
            try {
                // The time is formatted in the device's default locale; if reading the attributes
                // or formatting throws, the line is simply omitted.
                long fileModified = o_2.i(target).v(target, k3.b_2.class, new p_2[0]).d().i();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                String format = sdf.format(new Date(fileModified));
                P1.a_2.h("format(...)", format);
                arrayList.add("修改时间：" + format);
            } catch (Exception ignored) {
            }

            StringBuilder append = new StringBuilder().append("可读：");
            a_2[] accessRead = {a_2.READ};
            // Each access check counts as passed when o_2.i(target).c returns without an
            // IOException; canWrite starts true and is cleared only by that exception.
            boolean readable = false;
            try {
                if (false) throw (IOException) null;
                o_2.i(target).c(target, accessRead);
                readable = true;
            } catch (IOException ignored) {
                readable = false;
            }
            StringBuilder builder = append.append(readable).append("，可写：");
            a_2[] accessWrite = {a_2.WRITE};

            try {
                if (false) throw (IOException) null;
                o_2.i(target).c(target, accessWrite);
            } catch (IOException ignored) {
                canWrite = false;
            }

            StringBuilder line = builder.append(canWrite);
            arrayList.add(line.toString());
            return new AiToolResult(m_2.y0(arrayList, "\n", null, null, null, 62), false);
    }

    /**
     * Lists the entries of the directory at the path argument, one line each: directories as "[目录]
     * name/" and files as "[文件] name  size". A missing path or a non-directory gives an error
     * result; an empty directory gives a plain success message.
     */
    public static AiToolResult listDirectory(JSONObject jsonObject) {
        String pathName = jsonObject.optString("path");
        P1.a_2.h("optString(...)", pathName);
        r_2 dir = resolvePath(pathName);

        if(!o_2.d(dir)){
            return new AiToolResult("路径不存在："+dir, true);
        }

        if(!o_2.f(dir)){
            return new AiToolResult("这不是目录："+dir, true);
        }

        List arrayList = new ArrayList();
        e_2 entriesStream = dir.U().m().s(dir, n_2.c);
        try {
            Iterator iterator = entriesStream.iterator();
            P1.a_2.h("iterator(...)", iterator);
            int i = 0;
            // at most 500 entries are listed
            while (iterator.hasNext() && i < 500) {
                i++;
                r_2 file = (r_2) iterator.next();
                r_2 fileName = file.o();
                // When an entry has no file name, its full path string is shown instead.
                String str = ((fileName == null || (str = fileName.toString()) == null) ? file.toString() : str);
                if (o_2.f(file)) {
                    arrayList.add("[目录] " + str + '/');
                } else {
                    long fileSize;
                    try {
                        fileSize = o_2.j(file).size();
                    } catch (Exception e) {
                        // A failed size lookup becomes -1, so formatSize prints unknown for that
                        // file and the listing goes on.
                        fileSize = -1L;
                    }
                    arrayList.add("[文件] " + str + "  " + formatSize(fileSize));
                }
            }
        } catch (Throwable th){
            try{
                throw th;
            }finally {
                A9.k_2.c0(entriesStream, th);
            }
        }
        A9.k_2.c0(entriesStream, null);

        if(arrayList.isEmpty()){
            return new AiToolResult("目录是空的："+dir, false);
        }

        // The count in the header is the number of lines gathered, at most 500 even when the
        // directory holds more; the header is placed before the entry lines.
        StringBuilder appendDirAndSize = new StringBuilder().append("目录 ").append(dir).append(" 共 ").append(arrayList.size()).append(" 项：");
        return  new AiToolResult(
                m_2.y0(m_2.C0(P1.a_2.L(appendDirAndSize.toString()), arrayList), "\n", null, null, null, 62), false
        );
    }

    /**
     * Moves or renames the source argument to the target argument in one call, the same for files
     * and directories, using REPLACE_EXISTING only when overwrite is true. A missing source gives
     * an error result; exceptions from the move propagate.
     */
    public static AiToolResult movePath(JSONObject args) throws IOException {
        String pathName = args.optString("source");
        P1.a_2.h("optString(...)", pathName);
        r_2 sourcePath = resolvePath(pathName);
        String targetPathName = args.optString("target");
        P1.a_2.h("optString(...)", targetPathName);
        r_2 targetPath = resolvePath(targetPathName);
        if(!o_2.d(sourcePath)){
            return new AiToolResult("源路径不存在："+sourcePath, true);
        }
        boolean overWrite = args.optBoolean("overwrite", false);

        if(overWrite){
            o_2.h(sourcePath, targetPath, s_2.REPLACE_EXISTING);
        }else{
            o_2.h(sourcePath, targetPath);
        }

        return new AiToolResult("已移动："+sourcePath+" → "+targetPath, false);

    }
    /**
     * Reads the start of the file at the path argument and returns it as UTF-8 text, adding a note
     * when the file is longer than what was read. Missing paths and directories give error
     * results; empty and binary files give plain success messages instead of content.
     */
    public static AiToolResult readFile(JSONObject jsonObject) throws IOException {
            String path = jsonObject.optString("path");
            P1.a_2.h("optString(...)", path);
            r_2 filePath = resolvePath(path);
            if(!o_2.d(filePath)){
                return new AiToolResult("文件不存在："+filePath, true);
            }

            if(o_2.f(filePath)){
                return new AiToolResult("这是目录不是文件，先用 list_directory 看看："+filePath, true);
            }

            // max_bytes defaults to 65536 and is passed to P1.a_2.p together with 1 and 524288;
            // that result sizes both the buffer and the read loop.
            int max_bytes = jsonObject.optInt("max_bytes", 64 * 1024);
            int maxBytes = P1.a_2.p(max_bytes, 1, 512 * 1024);
            byte[] buf = new byte[maxBytes];
            int read = 0;
            q_2[] emptyArray = new q_2[0];
            InputStream inputStream = filePath.U().m().t(filePath, emptyArray);
            // A single read may return fewer bytes than asked, so reading repeats until the buffer
            // is full or the stream ends, which a negative count marks.
            while(read < maxBytes){
                int chars;
                try {
                    chars = inputStream.read(buf, read, maxBytes - read );
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        A9.k_2.c0(inputStream, th);
                    }
                }
                if(chars < 0){
                    break;
                }
                read += chars;
            }
            A9.k_2.c0(inputStream, null);

            if(read <= 0){
                return new AiToolResult("文件是空的："+filePath, false);
            }
            // The file counts as truncated when its size exceeds the bytes read. For a 100000-byte
            // file with the default limit, 65536 bytes are read and the note names 65536. A failed
            // size lookup leaves the note out.
            boolean isBigFile;
            try {
                isBigFile = o_2.j(filePath).size() > read;
            } catch(Exception e){
                isBigFile = false;
            }

            // a zero byte in the read part marks the file as binary
            j4.a_2 isBinaryFileRange = P1.a_2.j0(0, read);
            if(!(isBinaryFileRange instanceof Collection) || !((Collection) isBinaryFileRange).isEmpty()){
                Iterator isBinaryFileIterator = isBinaryFileRange.iterator();
                while(((j4.b_2) isBinaryFileIterator).q){
                    if(buf[((j4.b_2) isBinaryFileIterator).b()] == 0){
                        // A binary file is not an error: the flag is false and only the size of
                        // the part that was read is reported.
                        return new AiToolResult("这是二进制文件（" + formatSize(read) + "），没有直接读取内容。", false);
                    }
                }
            }

            // A multi-byte UTF-8 character cut off at the read limit decodes to the replacement
            // character at the end of the text.
            String stringContent = new String(buf, 0, read, Charsets.UTF_8);
            StringBuilder appendBigFileMsg = new StringBuilder();
            if(isBigFile){
                appendBigFileMsg.append("\n\n…（内容过长，只读取了前 ").append(read).append(" 字节）");
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(stringContent).append(appendBigFileMsg);
            return new AiToolResult(stringBuilder.toString(), false);
    }

    /**
     * Turns a path argument into a path object. The argument is trimmed, and a blank one becomes
     * /sdcard. One starting with / is used as given, and anything else is joined under the
     * external storage directory: " Download/a.txt " becomes Download/a.txt beneath it.
     */
    public static r_2 resolvePath(String str) {
            String normalized = StringsKt.trim(str).toString();
            if (StringsKt.isBlank(normalized)) {
                normalized = "/sdcard";
            }

            r_2 resolved;
            if (StringsKt.startsWith(normalized, "/", false)) {
                String[] emptyArray = new String[0];
                resolved = h_2.a.b(normalized, emptyArray);
            } else {
                // relative paths are resolved against external storage
                String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                String[] pathSegments = new String[1];
                pathSegments[0] = normalized;
                resolved = h_2.a.b(sdcardPath, pathSegments);
            }

            r_2 path = resolved;
            P1.a_2.f(path);
            return path;
    }

    /**
     * Runs the trimmed command argument as one shell command and reports the exit code, a root or
     * normal-permission label and the output lines. An empty command or any exception gives an
     * error result carrying the exception's message or, when that is null, its class name.
     */
    public static AiToolResult runShell(JSONObject jsonObject) {
            String cmd = jsonObject.optString("command");
            P1.a_2.h("optString(...)", cmd);
            String trimmed = StringsKt.trim(cmd).toString();
            if (trimmed.length() == 0) {
                return new AiToolResult("命令不能为空", true);
            }
            try {
                ExecutorService executor = c3.c_2.c;
                c3.c_2 shell = d3.g_2.a();
                com.topjohnwu.superuser.internal.a_2 op = new com.topjohnwu.superuser.internal.a_2();
                op.d.add(new d3.c_2(new String[]{trimmed}));
                Y5.o_2 execResult = op.k2();
                P1.a_2.h("exec(...)", execResult);

                List lines = new ArrayList();
                List out = execResult.D();
                P1.a_2.h("getOut(...)", out);
                // Standard output lines go in first through m_2.F0 with 200; stderr follows under
                // its own separator line, and only when stderr is not empty.
                CollectionsKt.toCollection(m_2.F0(out, 200), lines);

                Collection err = execResult.A();
                P1.a_2.h("getErr(...)", err);
                if (!err.isEmpty()) {
                    lines.add("--- stderr ---");
                    List errLines = execResult.A();
                    P1.a_2.h("getErr(...)", errLines);
                    CollectionsKt.toCollection(m_2.F0(errLines, 200), lines);
                }

                String label = shell.a() ? "root" : "普通权限";
                // A placeholder line is added when neither stream produced anything, so the body
                // after the exit-code line is never empty.
                if (lines.isEmpty()) {
                    lines.add("（命令没有任何输出）");
                }

                StringBuilder sb2 = new StringBuilder();
                sb2.append("退出码 ").append(execResult.z()).append("（").append(label).append("）\n");
                sb2.append(m_2.y0(lines, "\n", null, null, null, 62));
                return new AiToolResult(sb2.toString(), false);
            } catch (Exception e) {
                String msg = e.getMessage();
                if (msg == null) {
                    msg = e.getClass().getSimpleName();
                }
                return new AiToolResult("执行命令失败：".concat(msg), true);
            }
    }


    /**
     * Searches breadth-first from the directory argument for entries whose names contain the
     * keyword, ignoring case, and returns their full paths, with a trailing slash on directories.
     * Only an empty keyword is rejected, so a keyword of spaces is searched as given. A start that
     * is not a directory, including one that does not exist, gives an error result.
     */
    public static AiToolResult searchFiles(JSONObject jsonObject) {
        String pathName = jsonObject.optString("directory");
        P1.a_2.h("optString(...)", pathName);
        r_2 searchPath = resolvePath(pathName);
        String keyword = jsonObject.optString("keyword");
        P1.a_2.f(keyword);
        if(keyword.length() == 0){
            return new AiToolResult("关键字不能为空", true);
        }

        if(!o_2.f(searchPath)){
            return new AiToolResult("搜索起点不是目录："+searchPath, true);
        }

        // max_results defaults to 50 and goes through P1.a_2.p with 1 and 200; the walk stops as
        // soon as the result list reaches that size, both between directories and inside one.
        int maxResults = P1.a_2.p(jsonObject.optInt("max_results", 50), 1, 200 );

        boolean allowedHidden = jsonObject.optBoolean("include_hidden", false);

        List arrayList = new ArrayList();

        // breadth-first walk of (directory, depth) pairs
        ArrayDeque queue = new ArrayDeque();
        queue.addLast(new S3.e_2(searchPath, Integer.valueOf(0)));

        while(!queue.isEmpty() && arrayList.size() < maxResults){
            S3.e_2 poll = (S3.e_2) queue.removeFirst();
            r_2 dir = (r_2) poll.c;
            int depth = ((Number) poll.d).intValue();
            // Directories deeper than 8 are dropped when taken from the queue, not when queued.
            // The start is depth 0, so entries inside directories down to depth 8 are checked; a
            // depth-9 directory can still match by name, but its contents are never listed.
            if (depth > 8) {
                continue;
            }
            e_2 entriesStream;
            // A directory that cannot be opened or listed is skipped silently, so one unreadable
            // folder never fails the whole search.
            try {
                entriesStream = o_2.i(dir).s(dir, n_2.c);
            } catch (Exception e) {
                continue;
            }
            List entries;
            try {
                try {
                    P1.a_2.f(entriesStream);
                    entries = m_2.I0(entriesStream);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        A9.k_2.c0(entriesStream, th);
                    }
                }
                A9.k_2.c0(entriesStream, null);
            } catch (Exception e) {
                continue;
            }
            for (Object obj : entries) {
                if (arrayList.size() >= maxResults) {
                    break;
                }
                r_2 file = (r_2) obj;
                r_2 fileName = file.o();
                if (fileName != null) {
                    String str = fileName.toString();
                    if (str == null) {
                        continue;
                    }
                    // Hidden names are skipped before both the match and the queueing, so unless
                    // include_hidden is true nothing inside a hidden directory is searched.
                    if (!allowedHidden && StringsKt.startsWith(str, ".", false)) {
                        continue;
                    }
                    if (StringsKt.contains(str, keyword, true)) {
                        arrayList.add(o_2.f(file) ? file + "/" : file.toString());
                    }
                    // Matching directories are queued as well, so a match does not stop the
                    // descent into them.
                    if (o_2.f(file)) {
                        queue.addLast(new S3.e_2(file, Integer.valueOf(depth + 1)));
                    }
                }
            }
        }

        if(arrayList.isEmpty()){
            return new AiToolResult("在 "+searchPath+" 里没有找到名字包含「"+keyword+"」的文件", false);
        }

        StringBuilder sb = new StringBuilder();
        sb.append("找到 ").append(arrayList.size()).append(" 个匹配「").append(keyword).append("」的结果：\n");
        sb.append(m_2.y0(arrayList, "\n", null, null, null, 62));
        return new AiToolResult(sb.toString(), false);

    }

    /**
     * Builds a JSON Schema property of type string with the given description, the string
     * counterpart of booleanSchema.
     */
    public static JSONObject stringSchema(String desc) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", "string");
        json.put("description", desc);
        return json;
    }

    /**
     * Wraps a tool in the function-calling shape: an object of type function whose function entry
     * carries the name, the description and parameters. The parameters entry is an object schema
     * with prop as its properties and required as a JSON array of names.
     */
    public static JSONObject toolSchema(String name, String desc, JSONObject prop,List required) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", "function");

        JSONObject function = new JSONObject();
        function.put("name", name);
        function.put("description", desc);

        JSONObject parameters = new JSONObject();
        parameters.put("type", "object");
        parameters.put("properties", prop);
        parameters.put("required", new JSONArray(required));

        function.put("parameters", parameters);
        json.put("function", function);
        return json;
    }
    /**
     * Writes the content argument as UTF-8 to the path argument, appending when append is true and
     * otherwise replacing the file's content. A directory target gives an error result, and I/O
     * exceptions propagate.
     */
    public static AiToolResult writeFile(JSONObject jsonObject) throws IOException {
        String path = jsonObject.optString("path");
        P1.a_2.h("optString(...)", path);
        r_2 target = resolvePath(path);
        // optString returns an empty string when content is absent, so a call without content
        // truncates the file to zero bytes unless append is set.
        String content = jsonObject.optString("content");
        boolean optBoolean = jsonObject.optBoolean("append", false);
        if (o_2.f(target)) {
            return new AiToolResult("目标是一个目录：" + target, true);
        }
        // CREATE is always set, so a missing file is created; the second option is APPEND or
        // TRUNCATE_EXISTING according to the append flag.
        j3.t_2 create = j3.t_2.CREATE;
        j3.t_2[] options = new j3.t_2[2];
        if (optBoolean) {
            options[0] = create;
            options[1] = j3.t_2.APPEND;
        } else {
            options[0] = create;
            options[1] = j3.t_2.TRUNCATE_EXISTING;
        }
        q_2[] openOptions = Arrays.copyOf(options, options.length);
        OutputStream outputStream = target.U().m().u(target, openOptions);
        try {
            P1.a_2.f(content);
            byte[] bytes = content.getBytes(Charsets.UTF_8);
            P1.a_2.h("getBytes(...)", bytes);
            outputStream.write(bytes);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                A9.k_2.c0(outputStream, th);
            }
        }
        A9.k_2.c0(outputStream, null);
        // Size stays 0 when the lookup throws, so the message then shows 0 B.
        long size = 0L;
        try {
            size = o_2.j(target).size();
        } catch (Exception ignored) {
        }
        // The reported byte count is that of the content just written, encoded again, while the
        // current size covers the whole file: appending "hi" to a 10-byte file reports 2 bytes and
        // 12 B.
        StringBuilder builder = new StringBuilder("已").append(optBoolean ? "追加" : "写入").append(' ');
        byte[] bytes = content.getBytes(Charsets.UTF_8);
        P1.a_2.h("getBytes(...)", bytes);
        String message = builder.append(bytes.length).append(" 字节到 ").append(target)
                .append("（当前大小 ").append(formatSize(size)).append('）').toString();
        return new AiToolResult(message, false);
    }


}

/*
 * Checks, under Robolectric, that the file list's delete and paste flows act on real files in a
 * temporary folder once their confirmation dialog is answered. Each test hosts a FileListFragment
 * on the folder through FileTestSupport, starts the flow, presses the dialog's positive button and
 * then polls with await, because the file work finishes off the main thread.
 */
package me.zhanghai.android.files.filelist;

import static me.zhanghai.android.files.filelist.FileTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import java.io.File;
import java.util.Arrays;

import me.zhanghai.android.files.file.FileItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileListDialogsTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void confirmedDeleteDeletesAndDeselectsTheFiles() throws Exception {
        File file = write(temp.newFile("a.txt"), "a");
        File directory = temp.newFolder("dir");
        write(new File(directory, "b.txt"), "b");
        FileListFragment fragment = FileListFragment.newInstance(path(temp.getRoot()));
        host(fragment);
        // Both a plain file and a non-empty directory are included, so the delete must also remove
        // the directory's child b.txt before directory.exists() turns false.
        FileItemSet files = new FileItemSet(Arrays.asList(FileItem.load(path(file)), FileItem.load(path(directory))));
        // The same set is passed to k with true before the delete; the final assertion then
        // expects getSelectedFiles to be empty once the files are gone.
        fragment.p0().k(files, true);

        fragment.confirmDeleteFiles(files);
        // clickButton fails the test if no AlertDialog is showing, so this also checks that
        // confirmDeleteFiles opened one.
        clickButton(DialogInterface.BUTTON_POSITIVE);

        await(() -> !file.exists() && !directory.exists());
        assertTrue(fragment.p0().getSelectedFiles().getValue().isEmpty());
    }

    @Test
    public void confirmedReplaceContinuesThePaste() throws Exception {
        File source = temp.newFolder("source");
        File target = temp.newFolder("target");
        File taken = write(new File(target, "a.txt"), "old");
        FileListFragment fragment = FileListFragment.newInstance(path(target));
        host(fragment);

        fragment.pasteFiles(Arrays.asList(FileItem.load(path(write(new File(source, "a.txt"), "new"))),
                FileItem.load(path(write(new File(source, "b.txt"), "b")))));
        // b.txt has no clash, so it is expected to arrive while a.txt, which clashes with the
        // existing file, still holds "old" and no button has been pressed yet.
        await(() -> new File(target, "b.txt").exists());
        assertEquals("old", read(taken));
        clickButton(DialogInterface.BUTTON_POSITIVE);

        await(() -> {
            try {
                // read can throw while the file is being rewritten, and BooleanSupplier cannot
                // throw checked exceptions, so an IOException counts as not done yet.
                return read(taken).equals("new");
            } catch (java.io.IOException e) {
                return false;
            }
        });
        assertEquals("new", read(taken));
    }
}

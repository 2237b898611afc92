package app.fileinfo;

import static me.zhanghai.android.files.filelist.FileTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaMetadataRetriever;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;

import S3.e_2;
import app.support.ValueResult;
import me.zhanghai.android.files.file.FileItem;
import me.zhanghai.android.files.fileproperties.FilePropertiesDialogFragment;
import me.zhanghai.android.files.fileproperties.checksum.FilePropertiesChecksumTabFragment;
import me.zhanghai.android.files.fileproperties.image.FilePropertiesImageTabFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilePropertiesTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void propertiesTabsLoadAndReloadOnChangeAndRefresh() throws Exception {
        File file = write(temp.newFile("a.txt"), "abc");
        FilePropertiesDialogFragment dialog = FilePropertiesDialogFragment.Companion.newInstance(
                FileItem.load(path(file)));
        AppCompatActivity activity = host(new Fragment());
        dialog.show(activity.getSupportFragmentManager(), null);
        idle();
        assertEquals(Collections.singletonList(4), dialog.getTabIndices());
        FilePropertiesImageTabFragment imageTab = (FilePropertiesImageTabFragment) new FilePropertiesTabFactory(dialog, 0).a();
        assertEquals(path(file), imageTab.getPath());
        FilePropertiesChecksumTabFragment tab = (FilePropertiesChecksumTabFragment) dialog.getChildFragmentManager()
                .getFragments().get(0);
        await(() -> rows(tab).contains("MD5：900150983cd24fb0d6963f7d28e17f72"));

        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(tab.getBinding().swipeRefreshLayout)).onRefresh();
        assertTrue(tab.getBinding().swipeRefreshLayout.isRefreshing());
        await(() -> !tab.getBinding().swipeRefreshLayout.isRefreshing());

        write(file, "abcd");
        await(() -> rows(tab).contains("MD5：e2fc714c4727ee9395f324cd2e7f331f"));
        FilePropertiesLoader loader = dialog.getViewModel().loader;
        await(() -> ((FileItem) ((ValueResult) loader.getValue()).getValue()).attributes.size() == 4);
    }

    private static String rows(FilePropertiesChecksumTabFragment tab) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < tab.getBinding().linearLayout.getChildCount(); i++) {
            rows.append(((TextView) tab.getBinding().linearLayout.getChildAt(i)).getText()).append('\n');
        }
        return rows.toString();
    }

    @Test
    public void locationIsSplitAtTheLastSign() {
        assertEquals(new e_2(37.509f, 127.0243f), MediaMetadataUtils.extractLocation(location("+37.5090+127.0243/")));
        assertEquals(new e_2(-33.8688f, 151.2093f), MediaMetadataUtils.extractLocation(location("-33.8688+151.2093")));
        assertEquals(new e_2(40.7f, -74f), MediaMetadataUtils.extractLocation(location("+40.7-074.0/")));
        assertNull(MediaMetadataUtils.extractLocation(location("+37.5090/")));
        assertNull(MediaMetadataUtils.extractLocation(location("+37.5+east")));
        assertNull(MediaMetadataUtils.extractLocation(location(" ")));
        assertNull(MediaMetadataUtils.extractLocation(location(null)));
    }

    private static MediaMetadataRetriever location(String value) {
        return new MediaMetadataRetriever() {
            @Override
            public String extractMetadata(int keyCode) {
                return keyCode == METADATA_KEY_LOCATION ? value : null;
            }
        };
    }
}

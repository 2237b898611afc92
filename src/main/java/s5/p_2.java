/*
 * a returns a Boolean for kind 5 and the default SharedPreferences for every other kind, not only
 * 6.
 */
package s5;

import android.os.Build;
import android.os.ext.SdkExtensions;

import androidx.preference.PreferenceManager;

import me.zhanghai.android.files.app.FilesApplication;

/** Lazy initializers of app.support: 5 checks for the photo picker, 6 gives the default preferences. */
public final class p_2 implements e4.a_2 {

    public final int kind;

    public p_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object a() {
        // The API check comes first so && never calls SdkExtensions, which exists only from API
        // 30, on older releases.
        if (kind == 5) {
            // The photo picker came to API 30 to 32 with the R extension version 2.
            return Build.VERSION.SDK_INT >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2;
        }
        return PreferenceManager.getDefaultSharedPreferences(FilesApplication.instance);
    }
}

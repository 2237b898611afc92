/*
 * Builds its view in code, not from a layout: one padded TextView shows the app name on the first
 * line and the formatted version on the second. The version is read from PackageManager for this
 * app's own package.
 */
package about;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import me.zhanghai.android.files.R;

/** The About screen: the app's name and version. */
public final class AboutFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        String versionName;
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version is shown as an empty string instead of
            // ending the screen with an exception.
            versionName = null;
        }
        TextView textView = new TextView(context);
        // Converts 16 dp to pixels and rounds the result. At density 2.0 the padding is 32 px; at
        // 1.5 it is 24 px.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(getString(R.string.app_name) + "\n"
                + getString(R.string.about_version, versionName != null ? versionName : ""));
        return textView;
    }
}

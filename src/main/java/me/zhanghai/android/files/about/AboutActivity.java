/*
 * Screen that shows AboutFragment inside the window's content view, built on the shared base
 * activity.
 */
package me.zhanghai.android.files.about;

import base.BaseActivity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import about.AboutFragment;

public final class AboutActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Looks up the content view; the result is not used.
		findViewById(16908290);
		// When the activity is recreated, the fragment manager restores the existing fragment, so
		// adding it again here would stack a second copy.
		if (bundle == null) {
			FragmentManager fm = getSupportFragmentManager();
			P1.a_2.h("getSupportFragmentManager(...)", fm);
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.add(16908290, AboutFragment.class, null);
			transaction.commit();
		}
	}
}

package me.zhanghai.android.files.about;

import base.BaseActivity;

import android.os.Bundle;

import app.fragment.transition.W_2;

import about.AboutFragment;

public final class AboutActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Looks up the content view; the result is not used.
		findViewById(16908290);
		// Add the fragment only on first creation. After recreation the fragment manager restores
		// the existing one, so adding again would duplicate it.
		if (bundle == null) {
			W_2 fm = W1.r();
			P1.a_2.h("getSupportFragmentManager(...)", fm);
			g0.a_2 transaction = new g0.a_2(fm);
			transaction.b(AboutFragment.class);
			transaction.e(false);
		}
	}
}

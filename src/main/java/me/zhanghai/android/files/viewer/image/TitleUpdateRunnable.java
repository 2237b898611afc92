/*
 * Wraps a title refresh for the image viewer as a Runnable. run casts target to
 * ImageViewerFragment, so target must be one, and then calls its updateTitle.
 */
package me.zhanghai.android.files.viewer.image;

import android.view.View;

/**
 * Runs once the image viewer's pager has laid out its new pages (kind 8): the pager may have moved
 * to another page, so the title is brought up to date.
 */
public final class TitleUpdateRunnable implements Runnable {

    public final View view;
    public final Object target;
    public final int kind;

    public TitleUpdateRunnable(View view, Object target, int kind) {
        this.view = view;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((ImageViewerFragment) target).updateTitle();
    }
}

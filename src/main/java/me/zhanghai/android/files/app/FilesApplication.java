/*
 * Stores the running Application in a static field during onCreate; before that, the field is
 * null.
 */
package me.zhanghai.android.files.app;

import android.app.Application;

/**
 * Keeps the application, for the settings store and the intents that are built without a context.
 */
public final class FilesApplication extends Application {

    public static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}

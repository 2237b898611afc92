package app.nortatia;

import L9.d_2;
import L9.j_2;

import android.app.Application;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class TzdbAssetLoader extends j_2 {
    public final Context context;
    public final String resourcePath;

    public TzdbAssetLoader(Application context) {
        this.context = context;
        this.resourcePath = "org/threeten/bp/TZDB.dat";
    }

    @Override
    public final void a() {
        String path = this.resourcePath;
        InputStream stream = null;
        d_2 provider;
        try {
            // Reads from the app's assets, not from the classpath.
            stream = this.context.getAssets().open(path);
            provider = new d_2(stream);
        } catch (IOException e) {
            StringBuilder message = new StringBuilder();
            message.append(path);
            message.append(" missing from assets");
            // The message names the path, for example "org/threeten/bp/TZDB.dat missing from
            // assets".
            throw new IllegalStateException(message.toString(), e);
        } finally {
            // Closes the stream on both success and failure; an error while closing is ignored.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }

        }

        // Runs only after reading succeeded and the stream is closed.
        d_2.c(provider);
    }
}

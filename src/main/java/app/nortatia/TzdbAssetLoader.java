/*
 * A ThreeTenBP ZoneRulesInitializer that opens the time-zone database from the app's assets,
 * builds a TzdbZoneRulesProvider from it and registers that provider. A missing or unreadable
 * asset becomes an IllegalStateException that names the path.
 */
package app.nortatia;

import android.app.Application;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

public final class TzdbAssetLoader extends ZoneRulesInitializer {
    public final Context context;
    public final String resourcePath;

    public TzdbAssetLoader(Application context) {
        this.context = context;
        // Fixed asset path; a file with this name must be packaged in assets.
        this.resourcePath = "org/threeten/bp/TZDB.dat";
    }

    @Override
    protected final void initializeProviders() {
        String path = this.resourcePath;
        InputStream stream = null;
        TzdbZoneRulesProvider provider;
        try {
            stream = this.context.getAssets().open(path);
            // The stream is closed in finally right after construction, so the provider must take
            // all it needs from the stream here.
            provider = new TzdbZoneRulesProvider(stream);
        } catch (IOException e) {
            StringBuilder message = new StringBuilder();
            message.append(path);
            message.append(" missing from assets");
            throw new IllegalStateException(message.toString(), e);
        } finally {
            if (stream != null) {
                try {
                    // A failure to close is ignored so that it cannot replace the loaded provider
                    // or the original exception.
                    stream.close();
                } catch (IOException ignored) {
                }
            }

        }

        // Runs only after a successful load; ThreeTenBP's registerProvider throws if any of the
        // provider's zone IDs are already registered.
        ZoneRulesProvider.registerProvider(provider);
    }
}

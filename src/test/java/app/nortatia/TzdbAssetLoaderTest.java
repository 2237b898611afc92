/*
 * Checks that TzdbAssetLoader registers ThreeTenBP zone rules read from the app's assets, so that
 * Asia/Shanghai resolves to an offset of +08:00 at the epoch.
 */
package app.nortatia;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.threeten.bp.*;
import org.threeten.bp.zone.*;

@RunWith(RobolectricTestRunner.class)
public class TzdbAssetLoaderTest {

    @Test
    public void registersZoneRulesFromAsset() {
        // The shared flag installs the loader at most once per process, since ZoneRulesInitializer
        // refuses a new initializer once rules are in use.
        if (!TzdbLoadedFlag.LOADED.getAndSet(true)) {
            ZoneRulesInitializer.setInitializer(new TzdbAssetLoader(RuntimeEnvironment.getApplication()));
        }
        assertTrue(ZoneRulesProvider.getAvailableZoneIds().contains("Asia/Shanghai"));
        assertEquals(ZoneOffset.ofHours(8), ZoneId.of("Asia/Shanghai").getRules().getOffset(Instant.EPOCH));
    }
}

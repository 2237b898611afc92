package L9;

import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesProvider;

/** Time-zone rules read from a TZDB.dat stream. */
public final class d_2 {

    public final TzdbZoneRulesProvider provider;

    public d_2(InputStream stream) {
        this.provider = new TzdbZoneRulesProvider(stream);
    }

    /** Registers the rules with threetenbp. */
    public static void c(d_2 rules) {
        ZoneRulesProvider.registerProvider(rules.provider);
    }
}

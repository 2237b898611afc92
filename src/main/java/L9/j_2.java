package L9;

import org.threeten.bp.zone.ZoneRulesInitializer;

/** Registers the time-zone rule providers when threetenbp first needs them; a() does the work. */
public abstract class j_2 extends ZoneRulesInitializer {

    public abstract void a();

    @Override
    protected void initializeProviders() {
        a();
    }
}

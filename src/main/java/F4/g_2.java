package F4;

import java.util.List;

import net.schmizz.sshj.common.Factory;

/** Helpers that the project code calls under this name. */
public final class g_2 {

    private g_2() {
    }

    /** Creates an object with the factory of the given name, or null when none has that name. */
    public static Object q(String name, List factories) {
        return Factory.Named.Util.create((List<Factory.Named<Object>>) factories, name);
    }
}

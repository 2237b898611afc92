// Stands in for libsu's command input source (com.topjohnwu.superuser, served only by JitPack):
// command lines that a shell job runs in order.
package d3;

import java.util.Arrays;
import java.util.List;

public final class c_2 {

    public final List<String> commands;

    public c_2(String... commands) {
        this.commands = Arrays.asList(commands);
    }
}

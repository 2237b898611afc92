// Stands in for libsu's Shell (com.topjohnwu.superuser, served only by JitPack): a shell of this
// machine's sh, which knows whether it runs as root.
package c3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class c_2 {

    /** The executor that shell jobs use for their background reads. */
    public static final ExecutorService c = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "shell-io");
        thread.setDaemon(true);
        return thread;
    });

    private final boolean root;

    public c_2(boolean root) {
        this.root = root;
    }

    /** isRoot. */
    public boolean a() {
        return root;
    }
}

// Stands in for libsu's Shell.getShell() (com.topjohnwu.superuser, served only by JitPack): the
// main shell, created on first use; it is root when `id -u` prints 0.
package d3;

import java.util.List;

import com.topjohnwu.superuser.internal.a_2;

public final class g_2 {

    private static c3.c_2 mainShell;

    private g_2() {
    }

    /** The main shell, blocking while it starts. */
    public static synchronized c3.c_2 a() {
        if (mainShell == null) {
            a_2 job = new a_2();
            job.d.add(new c_2("id -u"));
            List<String> out = job.k2().D();
            // Unlike libsu, which first tries su, this shell is root only when sh already runs as
            // uid 0.
            mainShell = new c3.c_2(!out.isEmpty() && out.get(0).trim().equals("0"));
        }
        return mainShell;
    }
}

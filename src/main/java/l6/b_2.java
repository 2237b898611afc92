/*
 * Supplies one fixed password to sshj; a must be set before the key file is read.
 */
package l6;

import net.schmizz.sshj.userauth.password.PasswordFinder;
import net.schmizz.sshj.userauth.password.Resource;

/** Answers a key file's password request with the password in a; it never retries. */
public final class b_2 implements PasswordFinder {

    public char[] a;

    @Override
    public char[] reqPassword(Resource<?> resource) {
        // A copy is returned, so clearing the returned array does not clear a.
        return a.clone();
    }

    @Override
    public boolean shouldRetry(Resource<?> resource) {
        return false;
    }
}

// Stands in for libsu (com.topjohnwu.superuser, served only by JitPack): thrown when no shell can
// be started.
package com.topjohnwu.superuser;

public class NoShellException extends RuntimeException {

    public NoShellException(String message) {
        super(message);
    }

    public NoShellException(String message, Throwable cause) {
        super(message, cause);
    }
}

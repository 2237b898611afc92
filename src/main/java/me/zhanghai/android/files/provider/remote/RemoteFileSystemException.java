/*
 * Wraps any failure as an IOException and keeps it as the cause, so callers that catch IOException
 * see it too.
 */
package me.zhanghai.android.files.provider.remote;

import java.io.IOException;

/** A failure of the file system that runs in another process, such as the root shell. */
public class RemoteFileSystemException extends IOException {

    public RemoteFileSystemException(Throwable cause) {
        super(cause);
    }
}

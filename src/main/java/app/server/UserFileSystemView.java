/*
 * Wraps the Apache FtpServer native file-system view for one user; the false argument turns off
 * case-insensitive file name matching.
 */
package app.server;

import org.apache.ftpserver.filesystem.nativefs.impl.NativeFileSystemView;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.User;

/** The FTP server's view of the file system for one user: rooted at the user's home directory. */
public final class UserFileSystemView extends NativeFileSystemView {

    public UserFileSystemView(User user) throws FtpException {
        super(user, false);
    }
}

/*
 * Both facts are raw longs; their units are left to implementations.
 */
package smb2.file;

/** The file facts an SMB2 reply carries: the last write time and the end of file (size). */
public interface SmbFileInfo {

    long getLastWriteTime();

    long getEndOfFile();
}

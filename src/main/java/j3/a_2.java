/*
 * Used by checkAccess, which maps READ to READ and anything else to WRITE.
 */
package j3;

/** Access modes. */
public enum a_2 {
    READ,
    WRITE
}

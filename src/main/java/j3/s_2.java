/*
 * Copy and move option, turned by name into StandardCopyOption.
 */
package j3;

/** Options for copying and moving. */
public enum s_2 {
    REPLACE_EXISTING
}

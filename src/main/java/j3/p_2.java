/*
 * Link-following choices for attribute reads, like java.nio's LinkOption.
 */
package j3;

/** Options for following links. */
public enum p_2 {
    NOFOLLOW_LINKS
}

/*
 * Open options whose names match StandardOpenOption, which toNio relies on.
 */
package j3;

/** The standard options for opening a file. */
public enum t_2 implements q_2 {
    READ,
    WRITE,
    APPEND,
    TRUNCATE_EXISTING,
    CREATE,
    CREATE_NEW
}

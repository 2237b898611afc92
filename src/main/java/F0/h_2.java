/*
 * Names WebDAV privileges as DAV: element names and records, one flag each, which of five
 * privileges the current user holds. Every flag starts false until it is set.
 */
package F0;

import C0.o_2;

/** The WebDAV privileges of the current user on a resource. */
public final class h_2 {

    /**
     * Each constant equals any o_2 built with the same namespace and name, so parsed privilege
     * elements can be matched against these.
     */
    public static final o_2 h = new o_2("DAV:", "read");
    public static final o_2 i = new o_2("DAV:", "write");
    public static final o_2 j = new o_2("DAV:", "write-properties");
    public static final o_2 k = new o_2("DAV:", "write-content");
    public static final o_2 l = new o_2("DAV:", "bind");
    public static final o_2 m = new o_2("DAV:", "unbind");
    public static final o_2 n = new o_2("DAV:", "all");

    /** read */
    public boolean a;
    /** write-properties */
    public boolean b;
    /** write-content */
    public boolean c;
    /** bind */
    public boolean d;
    /** unbind */
    public boolean e;
}

package smb2.file;

import m3.g_2;

/**
 * Marker type with no members of its own; create contexts are collected as an array of this type.
 */
public interface FileIdBearer extends g_2 {
}

/*
 * Reads a file's POSIX attributes and its numeric owner and group ids without following a final
 * symbolic link. Each id is paired with the matching name from the attributes as a PrincipalItem.
 */
package me.zhanghai.android.files.provider.common

import j3.r_2
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.attribute.PosixFileAttributes
import java.nio.file.attribute.PosixFilePermission

/** A user or group: its number and name. */
data class PrincipalItem(val id: Int, val name: String)

/** The POSIX attributes of a file: its mode and its owner and group. */
abstract class AbstractPosixFileAttributes(
    private val attributes: PosixFileAttributes,
    private val ownerId: Int,
    private val groupId: Int
) : k3.b_2(attributes) {

    fun mode(): Set<PosixFilePermission> = attributes.permissions()

    fun owner() = PrincipalItem(ownerId, attributes.owner().name)

    fun group() = PrincipalItem(groupId, attributes.group().name)

    companion object {
        fun read(path: r_2): AbstractPosixFileAttributes {
            val attributes = Files.readAttributes(path.path, PosixFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS)
            // Each id is a separate query, which throws if the file system has no unix view. The
            // value returned must be an Int, or the cast throws.
            val uid = Files.getAttribute(path.path, "unix:uid", LinkOption.NOFOLLOW_LINKS) as Int
            val gid = Files.getAttribute(path.path, "unix:gid", LinkOption.NOFOLLOW_LINKS) as Int
            return object : AbstractPosixFileAttributes(attributes, uid, gid) {}
        }
    }
}

/*
 * Gives the shared property tab a path from its Args and its own mode. FilePropertiesTabFragment
 * loads through FilePropertiesLoader and lists the results.
 */
package me.zhanghai.android.files.fileproperties.checksum

import j3.r_2
import me.zhanghai.android.files.fileproperties.FilePropertiesTabFragment
import util.PathArgs
import util.getArgs
import util.parcelableCreator
import util.readPath

/** The checksums of a file. */
class FilePropertiesChecksumTabFragment : FilePropertiesTabFragment() {

    override val path: r_2
        get() = getArgs<Args>().path

    override val mode = 4

    class Args(path: r_2) : PathArgs(path) {
        companion object {
            @JvmField
            val CREATOR = parcelableCreator { Args(it.readPath()) }
        }
    }
}

/*
 * Shows a package's properties through the shared tab. The path comes from its Args, and its fixed
 * mode is passed to FilePropertiesLoader.
 */
package me.zhanghai.android.files.fileproperties.apk

import j3.r_2
import me.zhanghai.android.files.fileproperties.FilePropertiesTabFragment
import util.PathArgs
import util.getArgs
import util.parcelableCreator
import util.readPath

/** The package in an APK file. */
class FilePropertiesApkTabFragment : FilePropertiesTabFragment() {

    override val path: r_2
        get() = getArgs<Args>().path

    override val mode = 3

    class Args(path: r_2) : PathArgs(path) {
        companion object {
            @JvmField
            val CREATOR = parcelableCreator { Args(it.readPath()) }
        }
    }
}

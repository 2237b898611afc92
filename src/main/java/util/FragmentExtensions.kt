/*
 * putArgs stores the arguments object under its class name and getArgs reads it back by A's name;
 * paths cross Intents and Parcels as strings. JvmName makes these static methods of
 * FragmentExtensions when called from Java.
 */
@file:JvmName("FragmentExtensions")

package util

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import j3.r_2
import java.nio.file.Paths
import kotlin.reflect.KClass

/** Stores a fragment's arguments object, under its class name. */
fun <F : Fragment> F.putArgs(args: Parcelable, argsClass: KClass<out Parcelable>): F {
    // An existing Bundle is reused so other arguments survive; getArgs finds the entry only when
    // A's class name matches argsClass.
    arguments = (arguments ?: Bundle()).apply { putParcelable(argsClass.java.name, args) }
    return this
}

/** The arguments object that putArgs stored. */
inline fun <reified A : Parcelable> Fragment.getArgs(): A =
    requireArguments().getParcelable(A::class.java.name)!!

const val EXTRA_PATH = "me.zhanghai.android.files.extra.PATH"

fun Intent.putPathExtra(path: r_2): Intent = putExtra(EXTRA_PATH, path.toString())

/** The value of a LiveData that always has one. */
@Suppress("UNCHECKED_CAST")
val <T> LiveData<T>.valueCompat: T
    get() = value as T

fun Parcel.writePath(path: r_2) = writeString(path.toString())

/**
 * Reads the string that writePath wrote, so reads must follow the write order; a null string fails
 * at !!.
 */
fun Parcel.readPath(): r_2 = r_2(Paths.get(readString()!!))

inline fun <reified T> parcelableCreator(crossinline read: (Parcel) -> T) =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = read(source)
        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }

/** Arguments that hold one path. */
abstract class PathArgs(val path: r_2) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writePath(path)
}

package app.compat

import android.app.Activity
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.method.KeyListener
import android.text.method.TransformationMethod
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.X_2
import androidx.lifecycle.ReportFragment

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.emoji2.text.EmojiSpan

import app.server.UserFileSystemView

import java.io.BufferedReader
import java.io.IOException
import java.io.StringReader

import net.schmizz.sshj.userauth.keyprovider.FileKeyProvider
import net.schmizz.sshj.userauth.keyprovider.KeyProvider

import me.zhanghai.android.files.provider.sftp.client.PublicKeyAuthentication

import org.apache.ftpserver.ftplet.FileSystemFactory
import org.apache.ftpserver.ftplet.FileSystemView
import org.apache.ftpserver.ftplet.User

import u6.C_2

/**
 * Shared callback implementation whose instance members are no-op defaults, plus static helpers
 * for saved state, SSH private keys, lifecycle events and surrounding-text deletion.
 */
open class CompatCallbacks() : MenuPresenter.Callback, O0.m_2, FileSystemFactory, C_2 {

    /**
     * The argument is ignored. This builds the same no-op instance as the primary constructor.
     */
    constructor(value: Int) : this()

    companion object {
        @JvmField
        var instance: CompatCallbacks? = null

        @JvmStatic
        fun createSavedStateHandle(restoredState: Bundle?, defaultState: Bundle?): SavedStateHandle {
            // Default state is used only when nothing was restored. A restored bundle replaces it
            // entirely.
            if (restoredState == null) {
                return if (defaultState == null) {
                    SavedStateHandle()
                } else {
                    val state = HashMap<String, Any?>()
                    for (key in defaultState.keySet()) {
                        state[key] = defaultState.get(key)
                    }
                    SavedStateHandle(state)
                }
            }
            val classLoader = SavedStateHandle::class.java.classLoader!!
            // The class loader is set before reading so the bundle's values unmarshal with
            // SavedStateHandle's loader.
            restoredState.classLoader = classLoader
            val keys: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("keys")
            val values: ArrayList<*>? = restoredState.getParcelableArrayList<Parcelable>("values")
            // Keys and values are parallel lists. Index i of one pairs with index i of the other,
            // so missing or unequal lists are rejected.
            if (keys == null || values == null || keys.size != values.size) {
                throw IllegalStateException("Invalid bundle passed as restored state")
            }
            // LinkedHashMap keeps the restored key order.
            val state = LinkedHashMap<String, Any?>()
            for (i in 0 until keys.size) {
                state[keys[i] as String] = values[i]
            }
            return SavedStateHandle(state)
        }

        @JvmStatic
        fun loadKeyProvider(privateKey: String, password: String?): KeyProvider {
            // Format code for the factory lookup: 1 = PEM private key, 3 = OpenSSH, 4 = PuTTY, 5 = unrecognized.
            var format = 1
            val reader = BufferedReader(StringReader(privateKey))
            // The first non-blank line identifies the key format.
            var header: String? = null
            // Blank lines before the header are skipped. U5.i_2.a runs in finally even if readLine
            // throws.
            try {
                do {
                    header = reader.readLine()?.trim()
                } while (header != null && header.isEmpty())
            } finally {
                U5.i_2.a(reader)
            }
            // Input that is empty or all blank lines has no header.
            if (header == null) {
                throw IOException("Empty file")
            }
            // A BEGIN line ending in PRIVATE KEY----- keeps code 1 unless it names OPENSSH. A
            // BEGIN line with any other ending falls to code 5.
            if (header.startsWith("-----BEGIN") && header.endsWith("PRIVATE KEY-----")) {
                if (header.contains("OPENSSH PRIVATE KEY-----")) {
                    format = 3
                }
            } else if (header.startsWith("PuTTY-User-Key-File-")) {
                format = 4
            } else {
                format = 5
            }
            val factories = PublicKeyAuthentication.keyProviderFactories
            val keyProvider = F4.g_2.q(g3.a_2.C(format), factories) as KeyProvider?
                ?: throw IOException("No key provider factory found for " + g3.a_2.D(format))
            // A null password leaves no password finder set on the provider.
            val passwordFinder = if (password != null) {
                val chars = password.toCharArray()
                l6.b_2().apply { a = chars }
            } else {
                null
            }
            val fileKeyProvider = keyProvider as FileKeyProvider
            fileKeyProvider.init(privateKey, null, passwordFinder)
            return keyProvider
        }

        @JvmStatic
        fun dispatchLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
            // An activity that is not a LifecycleOwner, or whose lifecycle is not a
            // LifecycleRegistry, is left untouched.
            if (activity is LifecycleOwner) {
                val lifecycle = activity.lifecycle
                if (lifecycle is LifecycleRegistry) {
                    lifecycle.handleLifecycleEvent(event)
                }
            }
        }

        /**
         * Deletes text around a collapsed selection and widens the range to whole spans of type
         * EmojiSpan; returns whether anything was deleted.
         */
        @JvmStatic
        fun deleteSurroundingText(
            connection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            b0.l_2.j
            // Negative lengths are rejected here, so the max calls below never change a value.
            if (editable == null || connection == null || beforeLength < 0 || afterLength < 0) {
                return false
            }
            var start = Selection.getSelectionStart(editable)
            var selectionEnd = Selection.getSelectionEnd(editable)
            // Only a collapsed cursor is handled. A selection range or a missing selection returns
            // false.
            if (start == -1 || selectionEnd == -1 || start != selectionEnd) {
                return false
            }
            var end: Int
            if (inCodePoints) {
                // Walk back over the requested code points; an unpaired surrogate gives -1.
                var remaining = Math.max(beforeLength, 0)
                val length = editable.length
                run backward@{
                    if (start >= 0 && length >= start && remaining >= 0) {
                        var waitingForHigh = false
                        while (true) {
                            if (remaining == 0) {
                                return@backward
                            }
                            // Running past the text start clamps start to 0, unless a low
                            // surrogate is still waiting for its high half.
                            start--
                            if (start < 0) {
                                if (waitingForHigh) {
                                    break
                                }
                                start = 0
                                return@backward
                            }
                            val c = editable[start]
                            if (waitingForHigh) {
                                if (!Character.isHighSurrogate(c)) {
                                    break
                                }
                                remaining--
                                waitingForHigh = false
                                continue
                            }
                            if (!Character.isSurrogate(c)) {
                                remaining--
                                continue
                            }
                            if (Character.isHighSurrogate(c)) {
                                // A high surrogate met first has no low half after it, so the walk
                                // fails.
                                break
                            }
                            waitingForHigh = true
                        }
                    }
                    // Reached only through a break, meaning an unpaired surrogate. Both walks
                    // failing leads to return false below.
                    start = -1
                }
                // Walk forward over the requested code points; an unpaired surrogate gives -1.
                var remainingAfter = Math.max(afterLength, 0)
                end = editable.length
                run forward@{
                    if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                        var waitingForLow = false
                        while (true) {
                            if (remainingAfter == 0) {
                                end = selectionEnd
                                return@forward
                            }
                            // Hitting the text end with count left keeps end at the text length,
                            // unless a pair is half read.
                            if (selectionEnd >= end) {
                                if (waitingForLow) {
                                    break
                                }
                                return@forward
                            }
                            val c = editable[selectionEnd]
                            if (waitingForLow) {
                                if (!Character.isLowSurrogate(c)) {
                                    break
                                }
                                remainingAfter--
                                selectionEnd++
                                waitingForLow = false
                                continue
                            }
                            if (!Character.isSurrogate(c)) {
                                remainingAfter--
                                selectionEnd++
                                continue
                            }
                            if (Character.isLowSurrogate(c)) {
                                break
                            }
                            selectionEnd++
                            waitingForLow = true
                        }
                    }
                    end = -1
                }
                if (start == -1 || end == -1) {
                    return false
                }
            } else {
                // Char-based mode only clamps. Cursor 5, before 3, after 10 in 8 chars gives 2..8.
                start = Math.max(start - beforeLength, 0)
                end = Math.min(selectionEnd + afterLength, editable.length)
            }
            // Deletion happens only if at least one EmojiSpan overlaps the range. Otherwise
            // nothing is removed and false is returned, even when the range is non-empty.
            val spans = editable.getSpans(start, end, EmojiSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    // The range widens to cover every overlapping span, so a span is never cut in
                    // half. With range 4..6 and a span at 3..7, 3..7 is deleted.
                    start = Math.min(spanStart, start)
                    end = Math.max(spanEnd, end)
                }
                // Clamp again, since a span's bounds are used as they stand.
                val from = Math.max(start, 0)
                val to = Math.min(end, editable.length)
                // The delete sits inside a batch edit so the connection reports it as one change.
                connection.beginBatchEdit()
                editable.delete(from, to)
                connection.endBatchEdit()
                return true
            }
            return false
        }

        @JvmStatic
        fun injectReportFragment(activity: Activity) {
            if (Build.VERSION.SDK_INT >= 29) {
                // On API 29+ the callbacks are registered in addition to the report fragment, not
                // instead of it.
                activity.registerActivityLifecycleCallbacks(X_2())
            }
            val fragmentManager = activity.fragmentManager
            // The tag check keeps a second call from adding a duplicate fragment.
            if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
                fragmentManager.beginTransaction()
                    .add(ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit()
                // Runs the commit now so the fragment is attached before this method returns.
                fragmentManager.executePendingTransactions()
            }
        }
    }

    override fun onCloseMenu(source: MenuBuilder, flag: Boolean) {}

    override fun b(value: Int) {}

    override fun c(request: O0.c_2?): O0.d_2? = null

    override fun onOpenSubMenu(source: MenuBuilder): Boolean = false

    /**
     * Each call creates a new view for the given user.
     */
    override fun createFileSystemView(user: User): FileSystemView = UserFileSystemView(user)

    override fun f(request: O0.c_2?, bitmap: Bitmap?, map: Map<*, *>?, value: Int) {}

    open fun wrapFilters(filters: Array<InputFilter>?): Array<InputFilter>? = filters

    open fun wrapKeyListener(listener: KeyListener?): KeyListener? = listener

    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? =
        manager.getPackageInfo(packageName, 64).signatures

    open fun isEnabled(): Boolean = false

    open fun handleSpannable(spannable: Spannable?): Boolean = false

    open fun wrapInputConnection(connection: InputConnection?, info: EditorInfo?): InputConnection? = connection

    open fun setEnabled(enabled: Boolean) {}

    open fun setAllCaps(allCaps: Boolean) {}

    open fun setFocused(focused: Boolean) {}

    open fun setSelected(selected: Boolean) {}

    open fun onStart() {}

    open fun onStop() {}

    open fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod? = method
}

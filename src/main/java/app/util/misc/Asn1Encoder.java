/*
 * Wraps one target object and serves several callback interfaces with it; each method casts target
 * to the class it needs, so a method only works on an instance built with the matching
 * constructor. The largest group encodes ASN.1 into an OutputStream target: writeTag, writeLength
 * and writeOptionalTag emit identifier and length octets, writeEncodable and its callers emit
 * content, and the static size helpers predict how many bytes those fields take. Other methods
 * forward menu hover and mode events, query a ContentProviderClient for fonts, filter items, bind
 * preference EditTexts and send an SSH channel EOF. The type field records which constructor ran,
 * and close() uses it to choose between releasing a provider client and closing a stream.
 */
package app.util.misc;

import app.compat.CompatCallbacks;
import app.fragment.transition.FragmentHost;
import app.insets.animation.InsetsBuilderApi29;
import app.insets.animation.InsetsBuilderApi30;
import app.insets.animation.InsetsBuilderBase;

import accessibility.ViewCommand;
import asn1.DerWriter;
import asn1.DlWriter;
import channel.ChannelOutput;
import channel.ChannelTask;
import contentinfo.FrameworkContentInfo;
import contentinfocompat.LegacyContentInfo;
import filter.ItemFilter;
import fontprovider.FontProviderClient;
import interpolation.ExitStretchInterpolator;
import item.FilterItem;
import menu.CascadingPopup;
import menu.HoverRunnable;
import menu.PopupEntry;
import pager.PagerAccessibilityProvider;
import picker.SelectionDialog;
import picker.SelectionItem;
import picker.SelectionListener;
import store.ObjectStore;
import stream.OutputBuffer;
import textview.TextViewHelper;
import typeface.StyleSelector;

import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.core.provider.FontsContractCompat;
import androidx.core.util.Preconditions;
import androidx.fragment.app.FragmentController;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.takisoft.preferencex.EditTextPreference;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import net.schmizz.sshj.common.Message;
import net.schmizz.sshj.common.SSHPacket;
import net.schmizz.sshj.connection.ConnectionException;
import net.schmizz.sshj.transport.Transport;
import net.schmizz.sshj.transport.TransportException;

import okhttp3.Route;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Primitive;

public class Asn1Encoder implements MenuBuilder.Callback, MenuItemHoverListener, StyleSelector, FontProviderClient, ViewCommand, Closeable, SelectionListener, androidx.preference.EditTextPreference.OnBindEditTextListener, ChannelTask, ItemFilter {
    // Selects which of the merged behaviours this instance carries out
    public int type;
    /**
     * Set once by each constructor, for example to a stream, a popup, a preference or a provider
     * client; casting it to any other class throws ClassCastException.
     */
    public final Object target;

    public Asn1Encoder()
    {
        super();
        this.type = 4;
        // The map is access-ordered because the third argument is true: each get moves its entry
        // to the end, so iteration runs from least to most recently used. Capacity 0 with load
        // factor 0.75 lets the map grow from the first put.
        this.target = new LinkedHashMap<>(0, 0.75f, true);
    }

    public static Asn1Encoder forStream(ByteArrayOutputStream stream)
    {
        // Kind 29 wraps the stream with no DER or DL rules, and close() takes its default branch
        // and closes the stream.
        return new Asn1Encoder(29, stream);
    }

    public static Asn1Encoder forEncoding(OutputStream stream, String encoding)
    {
        // Matching is exact and case-sensitive. Any name other than "DER" or "DL" falls back to
        // the plain encoder, and a null encoding throws NullPointerException from equals.
        if (encoding.equals("DER")) {
            return new DerWriter(stream);
        }
        if (encoding.equals("DL")) {
            return new DlWriter(stream);
        }
        return new Asn1Encoder(29, stream);
    }

    /**
     * Gives the bytes needed for a length field as writeLength emits it: one for 0–127, otherwise
     * a count byte plus one byte per significant octet. 200 gives 2, and 65536 needs three shifts
     * to reach zero and gives 4 (83 01 00 00).
     */
    public static int lengthFieldSize(int length)
    {
        if (length < 128) {
            return 1;
        }
        int size = 2;
        while ((length >>>= 8) != 0) {
            size++;
        }
        return size;
    }

    /**
     * Gives the total size of a definite-length encoding, counting one identifier byte when hasTag
     * is set; 200 content bytes with a tag give 1 + 2 + 200 = 203. A tag number of 31 or more,
     * which writeTag spreads over several bytes, is still counted as one byte here.
     */
    public static int sizeOf(int length, boolean hasTag)
    {
        return (hasTag ? 1 : 0) + lengthFieldSize(length) + length;
    }

    /**
     * Gives the bytes writeTag uses for a tag number: one below 31, otherwise the identifier byte
     * plus one byte per 7-bit group. 31 gives 2, and 200 shifts to 1 and then to 0, giving 3.
     */
    public static int tagFieldSize(int tag)
    {
        if (tag < 31) {
            return 1;
        }
        int size = 2;
        while ((tag >>>= 7) != 0) {
            size++;
        }
        return size;
    }

    @Override
    public final void onItemHoverEnter(MenuBuilder menu, MenuItem item)
    {
        CascadingPopup popup;
        int i, size;
        PopupEntry nextEntry;
        popup = (CascadingPopup) this.target;
        // A null token removes every pending callback and message on the handler, so a hover
        // scheduled for any other menu is dropped before a new one is posted.
        popup.hoverHandler.removeCallbacksAndMessages(null);
        i = 0;
        size = popup.showingEntries.size();
        while (i < size) {
            if (menu == ((PopupEntry) popup.showingEntries.get(i)).menu) {
                break;
            }
            i++;
        }
        // A menu that is not among the showing entries leaves the index at -1, and then nothing is
        // scheduled.
        if (i >= size) {
            i = -1;
        }
        if (i != -1) {
            // The entry after the hovered menu in the list is handed to the runnable, or null when
            // the hovered menu is the last one showing.
            i++;
            nextEntry = i < popup.showingEntries.size() ? (PopupEntry) popup.showingEntries.get(i) : null;
            HoverRunnable hoverRunnable = new HoverRunnable(this, nextEntry, item, menu, 0);
            long j = SystemClock.uptimeMillis();
            // The menu is the token, so onItemHoverExit() can cancel just this callback. It fires
            // 200 ms from now.
            popup.hoverHandler.postAtTime(hoverRunnable, menu, j + 200L);
        }
    }

    @Override
    public final void onBindEditText(EditText editText)
    {
        EditTextPreference editTextPreference;
        View view;
        ViewGroup.LayoutParams lp;
        editTextPreference = (EditTextPreference) this.target;
        // Unless the padding fix is disabled, the bottom margin of the dialog's message view is set
        // to zero.
        if (!editTextPreference.disableMessagePaddingFix) {
            ViewParent parent = editText.getParent();
            if (parent instanceof ViewGroup) {
                view = ((ViewGroup) parent).findViewById(android.R.id.message);
                if (view != null) {
                    lp = view.getLayoutParams();
                    if (lp instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
                        marginLayoutParams.bottomMargin = 0;
                        view.setLayoutParams(marginLayoutParams);
                    }
                }
            }
        }
        // Each stored attribute's data goes to the matching EditText setter, and attributes not
        // listed here are ignored. For textAllCaps only a data value of exactly 1 turns caps on;
        // any other value turns them off.
        int count = ((EditTextPreference) this.target).editTextAttributes.size();
        for (int i = 0; i < count; i++) {
            int attr = ((EditTextPreference) editTextPreference).editTextAttributes.keyAt(i);
            int data = ((TypedValue) ((EditTextPreference) editTextPreference).editTextAttributes.valueAt(i)).data;
            switch (attr) {
                case android.R.attr.maxLines:
                    editText.setMaxLines(data);
                    break;
                case android.R.attr.lines:
                    editText.setLines(data);
                    break;
                case android.R.attr.minLines:
                    editText.setMinLines(data);
                    break;
                case android.R.attr.maxEms:
                    editText.setMaxEms(data);
                    break;
                case android.R.attr.ems:
                    editText.setEms(data);
                    break;
                case android.R.attr.minEms:
                    editText.setMinEms(data);
                    break;
                case android.R.attr.inputType:
                    editText.setInputType(data);
                    break;
                case android.R.attr.textAllCaps:
                    editText.setAllCaps(data == 1);
                    break;
            }
        }
        // The user listener runs after the attributes are applied, so it sees the configured
        // EditText.
        if (((EditTextPreference) this.target).userBindListener != null) {
            ((EditTextPreference) this.target).userBindListener.onBindEditText(editText);
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem)
    {
        // Returning false leaves the selected item unconsumed by this callback.
        return false;
    }

    @Override
    public final void close()
    {
        try
        {
            // Kind 7 holds the provider client from the Context/Uri constructor, which may be
            // null. Every other kind is treated as holding an OutputStream.
            switch (this.type) {
                case 7:
                    ContentProviderClient client = (ContentProviderClient) this.target;
                    if (client != null)
                        client.release();
                    break;
                default:
                    ((OutputStream) this.target).close();
            }
            return;
        } catch (Throwable thrown) {
            // Rethrows IOException or any other throwable unchecked, because close() here declares
            // none; rethrowUnchecked never returns normally.
            Asn1Encoder.<RuntimeException>rethrowUnchecked(thrown);
        }
    }

    @Override
    public final boolean perform(View view)
    {
        ViewPager2 viewPager2;
        int position;
        // This moves one page forward from the current item, only when user input is enabled. It
        // still reports the command as handled.
        position = (viewPager2 = (ViewPager2) view).getCurrentItem() + 1;
        // The position comes from the view passed in, while the page change is made on the
        // provider's own pager.
        ViewPager2 pager = ((PagerAccessibilityProvider) this.target).viewPager;
        if (pager.isUserInputEnabled()) {
            pager.setCurrentItem(position, true);
        }
        return true;
    }

    @Override
    public final boolean accept(FilterItem certificate) {
        // A null target means there is no extra filter. Otherwise the chained filter is asked
        // first, and a rejection there returns false without consulting isRejected.
        if (this.target != null) {
            ItemFilter callback;
            callback = (ItemFilter) this.target;
            if (!callback.accept(certificate)) {
                return false;
            }
        }
        return !certificate.isRejected();
    }

    @Override
    public final Cursor query(Uri uri, String[] argv, String[] queryString)
    {
        // Null when no provider client was acquired in the constructor, so the caller gets no
        // cursor instead of an exception.
        if ((ContentProviderClient) this.target == null) {
            return null;
        }
        try {
            // argv is the projection and queryString supplies the selection arguments bound to the
            // single placeholder; sort order and cancellation signal are null.
            return (((ContentProviderClient) this.target).query(uri, argv, "query = ?", queryString, null, null));
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public final boolean onSelected(SelectionItem keyEvent)
    {
        SelectionListener callback;
        // With no listener the selection is not handled. A listener that returns false also
        // dismisses the dialog, and in every case the listener's answer is returned.
        if ((callback = (SelectionListener) ((SelectionDialog) this.target).selectionListener) != null) {
            boolean result;
            if (!(result = callback.onSelected(keyEvent))) {
                ((SelectionDialog) target).dismiss();
                return false;
            }
            return result != false ? true : false;
        }
        return false;
    }

    public final synchronized void removeRoute(Route route)
    {
        // Synchronized on this object. target must be a Set, such as the LinkedHashSet made for
        // kind 26.
        P1.a_2.i("route", route);
        ((Set) this.target).remove(route);
    }

    @Override
    public final void onItemHoverExit(MenuBuilder menu, MenuItem menuItem)
    {
        CascadingPopup popup;
        popup = (CascadingPopup) this.target;
        // Only callbacks posted with this menu as token are removed, which are the ones
        // onItemHoverEnter() scheduled.
        popup.hoverHandler.removeCallbacksAndMessages(menu);
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu)
    {
        // When the overflow menu is showing, panel 108 is reported closed. Otherwise it is reported
        // open only if onPreparePanel accepts the menu.
        if (((ToolbarActionBarImpl) this.target).decorToolbar.isOverflowMenuShowing()) {
            ((ToolbarActionBarImpl) target).windowCallback.onPanelClosed(108, menu);
        } else if (((ToolbarActionBarImpl) target).windowCallback.onPreparePanel(0, null, menu)) {
            ((ToolbarActionBarImpl) target).windowCallback.onMenuOpened(108, menu);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The cast to T is erased at run time, so a checked exception passes through unchanged; no
        // RuntimeException is ever returned.
        throw (T) throwable;
    }

    public DerWriter toDerEncoder()
    {
        // The new writer shares the target stream, so bytes from both encoders interleave in the
        // order they are written.
        return new DerWriter((OutputStream) this.target);
    }

    public DlWriter toDlEncoder() {
        return new DlWriter((OutputStream) this.target);
    }

    public final FragmentController getDelegate()
    {
        return ((FragmentHost) this.target).fragmentRegistry;
    }

    @Override
    public final void run()
        throws ConnectionException, TransportException
    {
        OutputBuffer chan;
        Transport trans;
        SSHPacket eof;
        chan = ((ChannelOutput) this.target).buffer;
        // Sends whatever has been buffered since the data header, which is the write position
        // minus dataOffset. Flushing first means the peer receives all channel data before the
        // EOF.
        chan.flush(chan.packet.wpos() - chan.dataOffset, false);
        trans = ((ChannelOutput) this.target).transport;
        eof = new SSHPacket(Message.CHANNEL_EOF);
        // CHANNEL_EOF carries the peer's channel number, which is the recipient id here.
        eof.putUInt32(((ChannelOutput) this.target).channel.getRecipient());


        trans.write(eof);
    }

    @Override
    public final int weightOf(Object something) {
        // This and isItalic use only their argument, a FontInfo, and never target; they give the
        // weight and italic flag that style selection compares.
        return ((FontsContractCompat.FontInfo) something).getWeight();
    }

    @Override
    public final boolean isItalic(Object something) {

        return ((FontsContractCompat.FontInfo) something).isItalic();
    }

    public final void refreshDelegate()
    {
        ((FragmentHost) target).fragmentRegistry.noteStateNotSaved();
    }

    public final void writeByte(int b) throws IOException
    {
        ((OutputStream) this.target).write(b);
    }

    public final void writeBytes(byte[] buf, int off, int len) throws IOException
    {
        ((OutputStream) this.target).write(buf, off, len);
    }

    public final void writeIndefiniteSet(boolean hasTag, int tag, ASN1Encodable[] elements) throws IOException
    {
        this.writeOptionalTag(tag, hasTag);

        // 0x80 marks an indefinite length: the contents follow without a length, and two zero
        // bytes end them. With tag 0x31 the output is 31 80 … 00 00.
        this.writeByte(0x80);
        this.writeElements(elements);

        this.writeByte(0x00);
        this.writeByte(0x00);
    }

    // Short form below 128, else long form: count byte with high bit set, then big-endian length bytes
    public final void writeLength(int length) throws IOException
    {
        // For 300 (0x012C), 2C goes to index 4 and 01 to index 3. length then reaches zero, so
        // index 2 gets 0x82 (two length bytes plus the high bit) and 82 01 2C is written from
        // there. buf holds one count byte and up to four length bytes, which is enough for any
        // int.
        if (length >= 128) {
            int size;
            byte[] buf;
            size = 5;
            buf = new byte[5];
            while (true) {
                int pos = size - 1;
                buf[pos] = (byte) length;
                length >>>= 8;
                if (length == 0) {
                    size -= 2;
                    buf[size] = (byte) (5 - pos | 128);
                    this.writeBytes(buf, size, 6 - pos);
                    return;
                }
                size = pos;
            }
        } else {
            this.writeByte(length);
        }

    }

    public final void writeObject(ASN1Primitive primitive) throws IOException {
        // A null primitive is rejected with IOException before anything is written.
        if (primitive == null) {
            throw new IOException("null object detected");
        } else {
            writeEncodable(primitive);
        }
    }

    /**
     * Not final, so a subclass can change how each primitive reaches the stream; writeObject,
     * writeElements and writeObjects all go through here.
     */
    public void writeEncodable(ASN1Primitive primitive) throws IOException {
        primitive.encodeTo((OutputStream) this.target);
    }

    public void writeElements(ASN1Encodable[] elements) throws IOException {
        // Each element is converted to its primitive form before encoding, and an empty array
        // writes nothing.
        for (ASN1Encodable element : elements) {
            writeEncodable(element.toASN1Primitive());
        }
    }

    public void writeObjects(ASN1Primitive[] objects) throws IOException {
        for (ASN1Primitive object : objects) {
            writeEncodable(object);
        }
    }

    public final void writeOptionalTag(int flags, boolean tagNo) throws IOException
    {
        // The first argument is the byte that is written, and the boolean decides whether it is
        // written; only its low 8 bits reach the stream.
        if (tagNo) {
            this.writeByte(flags);
        }
    }

    public final void writeTag(int flags, int tagNo) throws IOException
    {
        byte[] buf;
        int pos;
        int num;
        // A tag number below 31 shares the identifier byte with flags.
        if (tagNo < 31) {
            this.writeByte(flags | tagNo);
        } else {
            // Otherwise the identifier byte's low five bits are all set (31), and the number
            // follows in 7-bit groups, most significant first, with the high bit on every group
            // except the last. Flags 0xA0 with tag 200 give buf[5]=0x48, buf[4]=0x81 and
            // buf[3]=0xBF, so BF 81 48 is written. Six bytes hold the identifier plus five groups,
            // which is enough for any int.
            buf = new byte[6];
            pos = 5;
            buf[pos] = (byte) (tagNo & 127);
            while (tagNo > 127) {
                tagNo >>>= 7;
                pos--;
                buf[pos] = (byte) (tagNo & 127 | 128);
            }

            pos--;
            buf[pos] = (byte) (flags | 31);
            num = buf.length - pos;
            this.writeBytes(buf, pos, num);
        }

    }

    public final void writeTaggedBytes(int flags, boolean hasTag, byte[] bytes) throws IOException
    {
        // Writes a definite-length field: the optional tag byte, the length via writeLength, then
        // the bytes. Three bytes with tag 0x04 give 04 03 followed by those bytes.
        this.writeOptionalTag(flags, hasTag);
        this.writeLength(bytes.length);
        this.writeBytes(bytes, 0, bytes.length);
    }

    public Asn1Encoder(int kind)
    {
        super();
        // type keeps the caller's kind, because the parameter is reused below for the SDK level.
        this.type = kind;
        if (kind == 10) {
            // Picks the insets builder for the running platform: one for API 30 and up, one for
            // API 29, and the base one for older releases.
            kind = Build.VERSION.SDK_INT;
            if (kind >= 30) {
                this.target = new InsetsBuilderApi30();
            } else if (kind >= 29) {
                this.target = new InsetsBuilderApi29();
            } else {
                this.target = new InsetsBuilderBase();
            }
        } else if (kind != 20) {
            // Every kind not named here, apart from 10 and 20, gets an empty ArrayDeque.
            switch (kind) {
                case 26:
                    this.target = new LinkedHashSet<>();
                    break;
                case 27:
                    this.target = new ObjectStore();
                    break;
                case 28:
                    this.target = null;
                    break;
                default:
                    this.target = new ArrayDeque<>();
            }
        } else {
            this.target = new CompatCallbacks();
        }
    }

    public Asn1Encoder(int kind, Object obj)
    {
        super();
        this.type = kind;
        // Stores the object without checking that it suits the kind; a mismatch shows up at the
        // first cast in a method.
        this.target = obj;
    }

    public Asn1Encoder(Context context, Uri uri)
    {
        super();
        this.type = 7;
        // Kind 7 makes close() release this client. The call returns null when no provider matches
        // the Uri, and query() and close() both allow for that.
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public Asn1Encoder(Uri contentUri, ClipDescription description, Uri linkUri)
    {
        super();
        this.type = 11;
        // API 25 and later use the framework-backed content info, and older releases use the
        // legacy holder; both receive the same three arguments.
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new FrameworkContentInfo(contentUri, description, linkUri);
        } else {
            this.target = new LegacyContentInfo(contentUri, description, linkUri);
        }
    }

    public Asn1Encoder(TextView textView)
    {
        super();
        this.type = 14;
        // A null TextView fails here with a NullPointerException carrying this message, before any
        // helper is created.
        Preconditions.checkNotNull(
                textView,
                "textView cannot be null"
        );
        this.target = new TextViewHelper(
                textView
        );
    }

    public Asn1Encoder(MaterialButtonToggleGroup materialButtonToggleGroup)
    {
        this.type = 17;
        this.target = materialButtonToggleGroup;
    }

    public Asn1Encoder(ExitStretchInterpolator seslExitStretchInterpolator)
    {
        this.type = 5;
        this.target = seslExitStretchInterpolator;
    }
}

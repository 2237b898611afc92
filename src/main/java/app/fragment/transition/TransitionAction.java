/*
 * A single action that does one of several jobs, chosen by kind and working on the two untyped
 * objects it was built with. Calling a() either does the job directly or sends kinds 0, 2, 3, 4
 * and 5 to perform() and returns Unit. The direct jobs are a blocking HTTP call, decoding a
 * drawable, resolving view-model creation extras and resolving a view-model factory. Callers must
 * pair each kind with the matching first and second objects, because every branch casts them
 * without checking.
 */
package app.fragment.transition;

import android.graphics.ImageDecoder;
import android.util.Log;
import android.view.ViewGroup;

import java.io.IOException;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import okhttp3.MediaType;
import okhttp3.Request;
import okio.BufferedSource;
import okio.Okio;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Shared action whose behaviour is selected by {@link #kind}. */
public final class TransitionAction extends Lambda<Object> implements e4.a_2 {
    /**
     * Picks the branch in both a() and perform(). Kind 1 exists only in a(), and kinds 6, 7 and
     * higher never reach perform().
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public TransitionAction(Object first, int kind, Object second) {
        super(0);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object a() {
        try {
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            int kind = this.kind;
            androidx.lifecycle.k_2 defaultsOwner = null;
            Object first = this.first;
            Object second = this.second;
            // Any kind above 7 falls to the factory branch at the end.
            switch (kind) {
                case 0:
                    perform();
                    return unit;
                case 1:
                    {
                        // The request builder receives resource.c before build(), so the
                        // request carries that value.
                        Request.Builder requestBuilder = (Request.Builder) first;
                        C0.j_2 resource = (C0.j_2) second;
                        requestBuilder.url(resource.c);
                        Request request = requestBuilder.build();
                        // OkHttp's execute() blocks the calling thread until the response arrives,
                        // so this kind must not run on a thread that cannot wait.
                        return resource.a.newCall(request).execute();
                    }
                case 2:
                    perform();
                    return unit;
                case 3:
                    perform();
                    return unit;
                case 4:
                    perform();
                    return unit;
                case 5:
                    perform();
                    return unit;
                case 6:
                    {
                        // Starts empty, and the finally block closes only what has been stored in
                        // it by the time decoding ends.
                        Ref.ObjectRef decoderRef = new Ref.ObjectRef();
                        H0.z_2 decoder = (H0.z_2) first;
                        H0.A_2 imageSource = decoder.a;
                        // When decoder.c is set, the first bytes of the source are compared with
                        // two byte prefixes. A match replaces imageSource with one rebuilt from a
                        // wrapped stream, and decoding then reads that replacement.
                        if (decoder.c) {
                            BufferedSource bufferedSource = imageSource.g();
                            if (bufferedSource.rangeEquals(0L, H0.r_2.b) || bufferedSource.rangeEquals(0L, H0.r_2.a)) {
                                imageSource = androidx.lifecycle.d0_2.l(Okio.buffer(new H0.q_2(imageSource.g())), decoder.b.a);
                            }
                        }
                        // The finally block closes the decoder and the current imageSource whether
                        // decoding succeeds or throws.
                        try {
                            ImageDecoder.Source source = H0.z_2.b((H0.z_2) first, imageSource);
                            H0.z_2 listenerOwner = (H0.z_2) first;
                            Ref.BooleanRef stateRef = (Ref.BooleanRef) second;
                            return ImageDecoder.decodeDrawable(source, new H0.x_2(decoderRef, listenerOwner, stateRef));
                        } finally {
                            ImageDecoder imageDecoder = (ImageDecoder) decoderRef.element;
                            if (imageDecoder != null) {
                                imageDecoder.close();
                            }
                            imageSource.close();
                        }
                    }
                case 7:
                    {
                        // An extras producer that is present and returns non-null wins. Otherwise
                        // the extras come from the lazily resolved owner: its own a() when it is
                        // an androidx.lifecycle.k_2, or the fixed j0.a_2.b otherwise.
                        e4.a_2 extrasProducer = (e4.a_2) first;
                        j0.c_2 extras;
                        if (extrasProducer != null) {
                            extras = (j0.c_2) extrasProducer.a();
                            if (extras != null) {
                                return extras;
                            }
                        }
                        // Calling getValue() resolves the lazy owner here, even when the owner's
                        // type turns out not to supply extras.
                        ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) second).getValue();
                        if (owner instanceof androidx.lifecycle.k_2) {
                            defaultsOwner = (androidx.lifecycle.k_2) owner;
                        }
                        if (defaultsOwner != null) {
                            extras = defaultsOwner.a();
                        } else {
                            extras = j0.a_2.b;
                        }
                        return extras;
                    }
                default:
                    {
                        // The owner's f() is used only when the owner is an androidx.lifecycle.k_2
                        // and f() returns non-null. In every other case the fragment's own default
                        // factory is returned.
                        ViewModelStoreOwner owner = (ViewModelStoreOwner) ((kotlin.Lazy) second).getValue();
                        if (owner instanceof androidx.lifecycle.k_2) {
                            defaultsOwner = (androidx.lifecycle.k_2) owner;
                        }
                        ViewModelProvider.Factory factory;
                        if (defaultsOwner != null) {
                            factory = defaultsOwner.f();
                            if (factory != null) {
                                return factory;
                            }
                        }
                        factory = ((Fragment) first).getDefaultViewModelProviderFactory();
                        return factory;
                    }
            }
        } catch (Throwable thrown) {
            // a() declares no checked exceptions, so IOException and XmlPullParserException from
            // execute(), decodeDrawable() or perform() are rethrown unchanged through sneakyThrow
            // instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Handles the kinds that return nothing: starting a transition animation back to its start,
     * collecting media types from parser attributes, storing a parsed value, and setting flags
     * from child elements.
     */
    public final void perform() throws IOException, XmlPullParserException {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Log.v("FragmentManager", "Animating to start");
                    }
                    TransitionEffect effect = (TransitionEffect) first;
                    TransitionImpl transitionImpl = effect.transitionImpl;
                    Object controller = effect.controller;
                    P1.a_2.f(controller);
                    ViewGroup container = (ViewGroup) second;
                    // Reads effect.controller, so this kind must run only after TransitionStarter
                    // has stored a non-null controller there.
                    transitionImpl.animateToStart(controller, new b.q_2(effect, 4, container));
                    return;
                }
            case 2:
                {
                    XmlPullParser parser = (XmlPullParser) first;
                    // A missing content-type attribute leaves the list untouched. A version
                    // attribute, when present, is combined with the content-type and the ";
                    // version=" text before parsing.
                    String contentType = parser.getAttributeValue(null, "content-type");
                    if (contentType != null) {
                        D0.B_2 addressData = (D0.B_2) second;
                        String version = parser.getAttributeValue(null, "version");
                        String mediaTypeString = version != null ? s7.h_2.e(contentType, "; version=", version)
                                : contentType;
                        MediaType mediaType = MediaType.parse(mediaTypeString);
                        // MediaType.parse returns null for a string it cannot parse, so malformed
                        // values are dropped quietly instead of throwing.
                        if (mediaType != null) {
                            addressData.a.add(mediaType);
                        }
                    }
                    return;
                }
            case 3:
                {
                    XmlPullParser parser = (XmlPullParser) first;
                    // This does the same work as kind 2 but adds to E0.j_2's list.
                    String contentType = parser.getAttributeValue(null, "content-type");
                    if (contentType != null) {
                        E0.j_2 calendarData = (E0.j_2) second;
                        String version = parser.getAttributeValue(null, "version");
                        String mediaTypeString = version != null ? s7.h_2.e(contentType, "; version=", version)
                                : contentType;
                        MediaType mediaType = MediaType.parse(mediaTypeString);
                        if (mediaType != null) {
                            calendarData.a.add(mediaType);
                        }
                    }
                    return;
                }
            case 4:
                ((Ref.ObjectRef) first).element = C0.v_2.d((XmlPullParser) second);
                return;
            default:
                {
                    XmlPullParser parser = (XmlPullParser) first;
                    // Remembers the depth of the current element, which is where the loop ends.
                    int depth = parser.getDepth();
                    // Walk the direct children of the current element until its end tag.
                    for (int eventType = parser.getEventType(); eventType != 3 || parser.getDepth() != depth; eventType = parser.next()) {
                        // Only start tags exactly one level below the starting element are
                        // examined. Deeper descendants are still passed over by next() but never
                        // change a flag.
                        if (eventType == 2 && parser.getDepth() == depth + 1) {
                            C0.o_2 name = C0.v_2.c(parser);
                            // Each child name is tested with P1.a_2.c against the F0.h_2 constants
                            // in order. h sets a. i sets d, e, b and c. j sets b. k sets only c. l
                            // sets d. m sets e. n sets a, d, e, b and c. Any other name is
                            // skipped.
                            if (P1.a_2.c(name, F0.h_2.h)) {
                                ((F0.h_2) second).a = true;
                            } else {
                                F0.h_2 privileges;
                                if (P1.a_2.c(name, F0.h_2.i)) {
                                    privileges = (F0.h_2) second;
                                    privileges.d = true;
                                    privileges.e = true;
                                    privileges.b = true;
                                } else {
                                    if (P1.a_2.c(name, F0.h_2.j)) {
                                        ((F0.h_2) second).b = true;
                                        // Inside the for loop, continue still runs parser.next(),
                                        // so skipped children move the parser forward as well.
                                        continue;
                                    }
                                    if (P1.a_2.c(name, F0.h_2.k)) {
                                        privileges = (F0.h_2) second;
                                    } else {
                                        if (P1.a_2.c(name, F0.h_2.l)) {
                                            ((F0.h_2) second).d = true;
                                            continue;
                                        }
                                        if (P1.a_2.c(name, F0.h_2.m)) {
                                            ((F0.h_2) second).e = true;
                                            continue;
                                        }
                                        if (!P1.a_2.c(name, F0.h_2.n)) {
                                            continue;
                                        }
                                        privileges = (F0.h_2) second;
                                        privileges.a = true;
                                        privileges.d = true;
                                        privileges.e = true;
                                        privileges.b = true;
                                    }
                                }
                                // Reached only after a match on i, k or n, each of which also sets
                                // c.
                                privileges.c = true;
                            }
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Because the unchecked cast to T erases at runtime, the original throwable, checked or not,
     * is thrown as is. The declared return type lets callers write "throw sneakyThrow(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

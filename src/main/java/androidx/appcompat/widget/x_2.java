package androidx.appcompat.widget;

import okhttp3.Request;

/** An HTTP request (an OkHttp Request). */
public final class x_2 {

    public final Request request;

    public x_2(Request request) {
        this.request = request;
    }
}

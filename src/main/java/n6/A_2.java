package n6;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** Builds an HTTP request (over OkHttp's Request.Builder). */
public final class A_2 {

    public final Request.Builder builder = new Request.Builder();

    /** Sets the URL. */
    public A_2 f(HttpUrl url) {
        builder.url(url);
        return this;
    }

    /** Builds the request. */
    public androidx.appcompat.widget.x_2 a() {
        return new androidx.appcompat.widget.x_2(builder.build());
    }
}

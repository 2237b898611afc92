/*
 * Pairs an OkHttp client with the URL of the resource it reaches; both are set once at
 * construction.
 */
package C0;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/** A WebDAV resource: the client that reaches it (a) and its location (c). */
public class j_2 {

    public final OkHttpClient a;
    public final HttpUrl c;

    public j_2(OkHttpClient client, HttpUrl location) {
        this.a = client;
        this.c = location;
    }
}

package C0;

import okhttp3.HttpUrl;

/** A WebDAV resource: the client that reaches it (a) and its location (c). */
public class j_2 {

    public final n6.HttpClient a;
    public final HttpUrl c;

    public j_2(n6.HttpClient client, HttpUrl location) {
        this.a = client;
        this.c = location;
    }
}

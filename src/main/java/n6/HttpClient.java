package n6;

import okhttp3.OkHttpClient;

/** An HTTP client (over OkHttp); b makes the call of a request. */
public final class HttpClient {

    public final OkHttpClient client;

    public HttpClient(OkHttpClient client) {
        this.client = client;
    }

    public HttpCall b(androidx.appcompat.widget.x_2 request) {
        return new HttpCall(client.newCall(request.request));
    }
}

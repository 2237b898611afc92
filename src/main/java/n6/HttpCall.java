package n6;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/** One HTTP call (an OkHttp Call); f executes it. */
public final class HttpCall {

    public final Call call;

    public HttpCall(Call call) {
        this.call = call;
    }

    public Response f() throws IOException {
        return call.execute();
    }
}

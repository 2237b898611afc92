package H0;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

/** The encoded image that a decoder reads. */
public final class A_2 implements Closeable {

    public final z6.j_2 source;
    public final Context context;

    public A_2(z6.j_2 source, Context context) {
        this.source = source;
        this.context = context;
    }

    /** The image's bytes. */
    public z6.j_2 g() {
        return source;
    }

    @Override
    public void close() throws IOException {
        source.source.close();
    }
}

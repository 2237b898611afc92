package S3;

/** A lazy value whose initializer runs once, under a lock. */
public final class h_2 implements b_2 {

    private static final Object UNINITIALIZED = new Object();

    private e4.a_2 initializer;
    private volatile Object value = UNINITIALIZED;

    public h_2(e4.a_2 initializer) {
        this.initializer = initializer;
    }

    @Override
    public Object getValue() {
        Object result = value;
        if (result != UNINITIALIZED) {
            return result;
        }
        synchronized (this) {
            if (value == UNINITIALIZED) {
                value = initializer.a();
                initializer = null;
            }
            return value;
        }
    }
}

package S3;

/** {@link k_2} under its other name; {@code Unit.a} is the same value. */
public final class Unit extends k_2 {

    private Unit() {
    }
}

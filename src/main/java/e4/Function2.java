package e4;

/** {@link p_2} under its other name. */
public interface Function2 extends p_2 {
}

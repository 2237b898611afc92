package f4;

/** A boolean variable that a lambda shares with its caller (Kotlin's BooleanRef). */
public final class p_2 {

    public boolean c;
}

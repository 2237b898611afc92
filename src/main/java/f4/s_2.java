package f4;

/** A variable that a lambda shares with its caller (Kotlin's ObjectRef). */
public final class s_2 {

    public Object c;
}

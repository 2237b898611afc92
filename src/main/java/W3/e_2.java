package W3;

/** A continuation in the project's code. */
public interface e_2 extends kotlin.coroutines.Continuation<Object> {
}

package o4;

/** A coroutine scope in the project's code. */
public interface w_2 extends kotlinx.coroutines.CoroutineScope {
}

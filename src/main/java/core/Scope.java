package core;

/** A coroutine scope. */
public interface Scope extends kotlinx.coroutines.CoroutineScope {
}

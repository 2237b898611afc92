package core;

/** A coroutine scope. */
public interface Scope extends o4.w_2 {
}

package app.holder;

/** A value kept in an object. */
public interface Holder {
}

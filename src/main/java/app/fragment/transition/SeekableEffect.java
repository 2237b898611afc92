package app.fragment.transition;

/** An effect that a back gesture can seek through. */
public abstract class SeekableEffect extends BackEventHandler {
}

/*
 * Base for a handler that reacts to a back gesture; subclasses must supply commit and cancel, and
 * may override start and progress, which do nothing here.
 */
package app.fragment.transition;

import android.view.ViewGroup;

public abstract class BackEventHandler {
    public boolean started;
    public boolean cancelled;

    public boolean isSeekable() {
        // Seekability comes from the runtime type alone, so any subclass that also implements
        // SeekableEffect reports true without overriding this.
        return this instanceof SeekableEffect;
    }

    public void onBackProgress(b.b_2 backEvent, ViewGroup container) {}

    public void onStart(ViewGroup container) {}

    public abstract void onCommit(ViewGroup container);

    public abstract void onCancel(ViewGroup container);
}

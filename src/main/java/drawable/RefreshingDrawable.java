/*
 * Drawable base whose subclasses supply refresh, which takes a force flag.
 */
package drawable;

import android.graphics.drawable.Drawable;

/** A drawable that recomputes what it draws on refresh. */
public abstract class RefreshingDrawable extends Drawable {

    public abstract void refresh(boolean force);
}

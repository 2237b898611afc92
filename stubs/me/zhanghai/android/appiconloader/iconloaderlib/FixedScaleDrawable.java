// Stands in for the icon loader library's FixedScaleDrawable (the maker's library, not served):
// written from its callers in app/icon and drawable-v26/adaptive_icon_wrapper.xml.
package me.zhanghai.android.appiconloader.iconloaderlib;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.DrawableWrapper;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParser;

/** Draws its drawable scaled about its centre, by c across and d down. */
public class FixedScaleDrawable extends DrawableWrapper {

    public float c = 1;
    public float d = 1;

    public FixedScaleDrawable() {
        super(new ColorDrawable());
    }

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.scale(c, d, getBounds().exactCenterX(), getBounds().exactCenterY());
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    /** The drawable comes from setDrawable, not from XML. */
    @Override
    public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) {
    }
}

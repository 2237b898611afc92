/*
 * Checks that AdaptiveIconGenerator turns any drawable into a 144-pixel bitmap icon. A legacy
 * drawable is wrapped in an AdaptiveIconDrawable whose foreground is a FixedScaleDrawable around
 * the original and whose background is a ColorDrawable of wrapperBackgroundColor. An adaptive
 * drawable is drawn through its mask. The first test also covers UserHandleCompat and the shared
 * IconCaches map.
 */
package app.icon;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.*;
import android.os.UserHandle;
import me.zhanghai.android.appiconloader.iconloaderlib.FixedScaleDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class AdaptiveIconTest {

    @Test
    public void wrapsLegacyIconInAdaptiveIcon() {
        Context context = RuntimeEnvironment.getApplication();
        // With the 480 argument every icon comes out 144 pixels on a side, as the width and height
        // assertions below show.
        AdaptiveIconGenerator generator = new AdaptiveIconGenerator(context, 480);
        // Set before createIcon because the wrapper built during that call takes its background
        // colour from this field.
        generator.wrapperBackgroundColor = Color.BLUE;
        ShapeDrawable legacy = new ShapeDrawable();
        legacy.setIntrinsicWidth(50);
        legacy.setIntrinsicHeight(100);

        K.j_2 icon = generator.createIcon(legacy, UserHandleCompat.createUserHandle(1010123), true);
        assertEquals(144, icon.icon.getWidth());
        assertEquals(0, icon.color);
        AdaptiveIconDrawable wrapper = (AdaptiveIconDrawable) generator.wrapperIcon;
        FixedScaleDrawable foreground = (FixedScaleDrawable) wrapper.getForeground();
        assertSame(legacy, foreground.getDrawable());
        // The legacy drawable is 50 by 100, half as wide as tall, so c ends up as d × 0.5.
        assertEquals(foreground.d * 0.5f, foreground.c, 1e-5f);
        assertEquals(Color.BLUE, ((ColorDrawable) wrapper.getBackground()).getColor());

        assertEquals(UserHandle.getUserHandleForUid(1010123), UserHandleCompat.createUserHandle(1010123));
        // A null drawable and a null user still give a full 144-pixel icon rather than failing.
        assertEquals(144, generator.createIcon(null, null, true).icon.getHeight());
        IconCaches.iconCache.put("key", icon);
        assertSame(icon, IconCaches.iconCache.get("key"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void adaptiveIconKeepsItsShape() {
        AdaptiveIconGenerator generator = new AdaptiveIconGenerator(RuntimeEnvironment.getApplication(), 480);
        AdaptiveIconDrawable adaptive = new AdaptiveIconDrawable(new ColorDrawable(Color.RED),
                new ColorDrawable(Color.GREEN));
        android.graphics.Bitmap icon = generator.createIcon(adaptive, null, true).icon;
        // The corner pixel stays transparent because the adaptive mask clips it, while the centre
        // (72 of 144) shows the green foreground covering the red background.
        assertEquals(0, Color.alpha(icon.getPixel(0, 0)));
        assertEquals(Color.GREEN, icon.getPixel(72, 72));
    }
}

/*
 * Renders one glyph through the icon drawable onto a 64x64 bitmap and measures where its pure-red
 * pixels land. The font is a dynamic proxy whose getTypeface returns the default typeface and
 * whose other methods return null. The icon always supplies the character M in that font. Native
 * graphics mode makes the drawing produce real pixels for getPixel to read.
 */
package com.mikepenz.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;

/** Job 19: the icon drawable draws its glyph at its size and colour, inside the contour inset. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconDrawableTest {
    private static final ITypeface FONT = (ITypeface) Proxy.newProxyInstance(ITypeface.class.getClassLoader(),
            new Class<?>[] {ITypeface.class}, (proxy, method, args) -> method.getName().equals("getTypeface") ? Typeface.DEFAULT : null);

    private static final IIcon GLYPH = new IIcon() {
        public String getFormattedName() { return "{test_m}"; }
        public String getName() { return "test_m"; }
        public char getCharacter() { return 'M'; }
        public ITypeface getTypeface() { return FONT; }
    };

    /** Draws the icon, red at size 48, on a 64x64 bitmap and returns the box around its red pixels, or null. */
    private static Rect draw(int contour, int offsetY) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        new a_2(RuntimeEnvironment.getApplication(), GLYPH).a(Color.RED).g(48).e(contour).c(offsetY).draw(new Canvas(bitmap));
        Rect box = null;
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                // Only exact Color.RED pixels grow the box; anti-aliased edge pixels of other
                // shades are left out.
                if (bitmap.getPixel(x, y) == Color.RED) {
                    if (box == null) box = new Rect(x, y, x + 1, y + 1);
                    else box.union(x, y);
                }
                // Any pixel with x or y of 48 or more must be fully transparent, red or not.
                assertTrue("ink outside the bounds at " + x + "," + y, x < 48 && y < 48 || Color.alpha(bitmap.getPixel(x, y)) == 0);
            }
        }
        return box;
    }

    @Test
    public void drawsTheGlyphInsideItsBoundsAndContourInset() {
        Rect whole = draw(0, 0);
        // With no inset, the glyph spans more than 40 of the 48 pixels in at least one direction.
        assertTrue(whole.width() > 40 || whole.height() > 40);

        Rect inset = draw(12, 0);
        // A contour of 12 shrinks the 48-pixel area to 12..36 on both axes, and one pixel of slack
        // gives 11..37.
        assertTrue(inset.toString(), new Rect(11, 11, 37, 37).contains(inset));
        assertTrue(inset.width() > 18 || inset.height() > 18);

        Rect moved = draw(12, 6);
        // An offsetY of 6 moves the top edge down by exactly 6 pixels.
        assertEquals(inset.top + 6, moved.top);
    }
}

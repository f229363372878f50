package com.mikepenz.b;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

/**
 * Draws one glyph of icon o as a path scaled to fit the bounds, with an optional background and
 * contour.
 */
public class a_2 extends Drawable {
	// intrinsic size of the drawable
	private int b = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
	// background color, -1 for none
	private int e = -1;
	// contour size
	private int i;

	// whether the contour is drawn
	private boolean n;
	// fill paint
	private Paint c;
	// contour paint
	private Paint d;

	private Context a_3;
	// drawing bounds inset by the contour size
	private Rect f;
	// the final icon path to draw
	private Path h;
	// bounds of the icon path
	private RectF g;
	// horizontal offset of the icon
	private int k = 0;
	// vertical offset of the icon
	private int l = 0;

	/**
	 * Alpha from 0 to 255, kept apart from the fill color and applied to the fill paint only at
	 * draw time.
	 */
	private int m = 255;

	// added to the contour size while the contour is enabled
	private int j;
	private IIcon o;

	public a_2(Context context, IIcon icon) {
		this.a_3 = context.getApplicationContext();
		a();
		a(icon);
	}

	private void a() {
		c = new Paint(Paint.ANTI_ALIAS_FLAG);
		d = new Paint(Paint.ANTI_ALIAS_FLAG);
		d.setStyle(Paint.Style.STROKE);
		h = new Path();
		g = new RectF();
		f = new Rect();
	}

	// insets the drawing bounds by the contour size
	private void a(Rect bounds) {
		// A negative contour, or one whose double exceeds the width or height, leaves f as it was.
		// Bounds of 48x48 with i = 4 give an f of 40x40 at (4,4).
		if (i < 0 || i * 2 > bounds.width() || i * 2 > bounds.height()) {
			return;
		}

		f.set(bounds.left + i, bounds.top + i, bounds.right - i, bounds.bottom - i);
	}

	// scales the icon path to fit the drawing bounds
	private void b(Rect bounds) {
		// The glyph is laid out at twice the bounds height only to measure it. It is then rescaled
		// by the tighter axis so it fits f undistorted: f of 40x40 and an 80x60 path give a scale
		// of 0.5.
		final float startTextHeight = bounds.height() * 2;
		c.setTextSize(startTextHeight);

		final String iconAsChar = String.valueOf(o.getCharacter());
		c.getTextPath(iconAsChar, 0, 1, 0, bounds.height(), h);
		h.computeBounds(g, true);

		final float scaleWidth = f.width() / g.width();
		final float scaleHeight = f.height() / g.height();
		final float scale = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;

		c.setTextSize(startTextHeight * scale);
		c.getTextPath(iconAsChar, 0, 1, 0, bounds.height(), h);
		h.computeBounds(g, true);
	}

	// centers the icon path in the bounds and applies the offsets
	private void c(Rect bounds) {
		// Centering uses bounds, which shares its center with the symmetric inset f. b() rebuilds
		// the path on every draw, so the k and l offsets do not accumulate.
		final float centerDeltaX = (bounds.centerX() - (g.width() / 2)) - g.left;
		final float centerDeltaY = (bounds.centerY() - (g.height() / 2)) - g.top;
		h.offset(centerDeltaX + k, centerDeltaY + l);
	}

	// sets the icon color, including its alpha
	public a_2 a(int color) {
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);

		// Alpha is split off into m because the fill paint's alpha is set from m just before
		// drawing.
		c.setColor(Color.rgb(r, g, b));
		this.setAlpha(Color.alpha(color));
		invalidateSelf();
		return this;
	}

	// sets the icon and its typeface
	public a_2 a(IIcon icon) {
		this.o = icon;
		ITypeface t = icon.getTypeface();
		c.setTypeface(t.getTypeface(a_3));
		invalidateSelf();
		return this;
	}

	// sets the vertical offset from a dimension resource
	public a_2 b(int dimenRes) {
		return c(a_3.getResources().getDimensionPixelSize(dimenRes));
	}

	// sets the vertical offset
	public a_2 c(int offsetY) {
		this.l = offsetY;
		return this;
	}

	// sets the contour size from a dimension resource
	public a_2 d(int dimenRes) {
		return e(a_3.getResources().getDimensionPixelSize(dimenRes));
	}

	// sets the contour size
	public a_2 e(int size) {
		if (i != size) {
			i = size;
			if (n) {
				i += j;
			}
			invalidateSelf();
		}
		return this;
	}

	// sets the size from a dimension resource
	public a_2 f(int dimenRes) {
		return g(a_3.getResources().getDimensionPixelSize(dimenRes));
	}

	// sets the size and the bounds
	public a_2 g(int size) {
		this.b = size;
		// Square bounds at the origin, matching the intrinsic size.
		this.setBounds(0, 0, size, size);
		invalidateSelf();
		return this;
	}

	@Override
	public int getAlpha() {
		return m;
	}

	@Override
	public int getIntrinsicHeight() {
		return b;
	}

	@Override
	public int getIntrinsicWidth() {
		return b;
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	// sets the background color from a color resource
	public a_2 h(int rColorRes) {
		e = a_3.getResources().getColor(rColorRes);
		return this;
	}

	@Override
	public boolean isStateful() {
		return true;
	}

	@Override
	public void setAlpha(int alpha) {
		this.m = alpha;
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		this.c.setColorFilter(cf);
	}

	@Override
	public boolean setState(int[] stateSet) {
		// Returning true reports a changed appearance on every state change.
		setAlpha(m);
		return true;
	}

	@Override
	public void draw(Canvas canvas) {
		if (this.o == null) {
			return;
		}
		Rect bounds = getBounds();
		a(bounds);
		b(bounds);
		c(bounds);

		// -1 is also opaque white (0xFFFFFFFF), so that color means no background.
		if (e != -1) {
			canvas.drawColor(e);
		}

		h.close();

		// The contour is drawn first, so the fill covers the inner half of its stroke.
		if (n) {
			canvas.drawPath(h, d);
		}

		c.setAlpha(m);
		canvas.drawPath(h, c);
	}

}

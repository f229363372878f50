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
 * Draws one glyph of the icon as a path scaled to fit the bounds, with an optional background and
 * contour.
 */
public class a_2 extends Drawable {
	// intrinsic size of the drawable
	private int size = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
	// background color, -1 for none
	private int backgroundColor = -1;
	// contour size
	private int contourSize;

	// whether the contour is drawn
	private boolean drawContour;
	// fill paint
	private Paint iconPaint;
	// contour paint
	private Paint contourPaint;

	private Context context;
	// drawing bounds inset by the contour size
	private Rect paddingBounds;
	// the final icon path to draw
	private Path path;
	// bounds of the icon path
	private RectF pathBounds;
	// horizontal offset of the icon
	private int offsetX = 0;
	// vertical offset of the icon
	private int offsetY = 0;

	/**
	 * Alpha from 0 to 255, kept apart from the fill color and applied to the fill paint only at
	 * draw time.
	 */
	private int alpha = 255;

	// added to the contour size while the contour is enabled
	private int contourWidth;
	private IIcon icon;

	public a_2(Context context, IIcon icon) {
		this.context = context.getApplicationContext();
		prepare();
		a(icon);
	}

	private void prepare() {
		iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		contourPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		contourPaint.setStyle(Paint.Style.STROKE);
		path = new Path();
		pathBounds = new RectF();
		paddingBounds = new Rect();
	}

	// insets the drawing bounds by the contour size
	private void updatePaddingBounds(Rect bounds) {
		// A negative contour, or one whose double exceeds the width or height, leaves paddingBounds
		// as it was. Bounds of 48x48 with a contour size of 4 give 40x40 at (4,4).
		if (contourSize < 0 || contourSize * 2 > bounds.width() || contourSize * 2 > bounds.height()) {
			return;
		}

		paddingBounds.set(bounds.left + contourSize, bounds.top + contourSize, bounds.right - contourSize, bounds.bottom - contourSize);
	}

	// scales the icon path to fit the drawing bounds
	private void updatePathSize(Rect bounds) {
		// The glyph is laid out at twice the bounds height only to measure it. It is then rescaled
		// by the tighter axis so it fits paddingBounds undistorted: 40x40 and an 80x60 path give a
		// scale of 0.5.
		final float startTextHeight = bounds.height() * 2;
		iconPaint.setTextSize(startTextHeight);

		final String iconAsChar = String.valueOf(icon.getCharacter());
		iconPaint.getTextPath(iconAsChar, 0, 1, 0, bounds.height(), path);
		path.computeBounds(pathBounds, true);

		final float scaleWidth = paddingBounds.width() / pathBounds.width();
		final float scaleHeight = paddingBounds.height() / pathBounds.height();
		final float scale = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;

		iconPaint.setTextSize(startTextHeight * scale);
		iconPaint.getTextPath(iconAsChar, 0, 1, 0, bounds.height(), path);
		path.computeBounds(pathBounds, true);
	}

	// centers the icon path in the bounds and applies the offsets
	private void offsetIcon(Rect bounds) {
		// Centering uses bounds, which shares its center with the symmetric inset paddingBounds.
		// updatePathSize() rebuilds the path on every draw, so the offsets do not accumulate.
		final float centerDeltaX = (bounds.centerX() - (pathBounds.width() / 2)) - pathBounds.left;
		final float centerDeltaY = (bounds.centerY() - (pathBounds.height() / 2)) - pathBounds.top;
		path.offset(centerDeltaX + offsetX, centerDeltaY + offsetY);
	}

	// sets the icon color, including its alpha
	public a_2 a(int color) {
		int r = Color.red(color);
		int g = Color.green(color);
		int b = Color.blue(color);

		// Alpha is split off into alpha because the fill paint's alpha is set from it just before
		// drawing.
		iconPaint.setColor(Color.rgb(r, g, b));
		this.setAlpha(Color.alpha(color));
		invalidateSelf();
		return this;
	}

	// sets the icon and its typeface
	public a_2 a(IIcon icon) {
		this.icon = icon;
		ITypeface t = icon.getTypeface();
		iconPaint.setTypeface(t.getTypeface(context));
		invalidateSelf();
		return this;
	}

	// sets the vertical offset from a dimension resource
	public a_2 b(int dimenRes) {
		return c(context.getResources().getDimensionPixelSize(dimenRes));
	}

	// sets the vertical offset
	public a_2 c(int offsetY) {
		this.offsetY = offsetY;
		return this;
	}

	// sets the contour size from a dimension resource
	public a_2 d(int dimenRes) {
		return e(context.getResources().getDimensionPixelSize(dimenRes));
	}

	// sets the contour size
	public a_2 e(int size) {
		if (contourSize != size) {
			contourSize = size;
			if (drawContour) {
				contourSize += contourWidth;
			}
			invalidateSelf();
		}
		return this;
	}

	// sets the size from a dimension resource
	public a_2 f(int dimenRes) {
		return g(context.getResources().getDimensionPixelSize(dimenRes));
	}

	// sets the size and the bounds
	public a_2 g(int size) {
		this.size = size;
		// Square bounds at the origin, matching the intrinsic size.
		this.setBounds(0, 0, size, size);
		invalidateSelf();
		return this;
	}

	@Override
	public int getAlpha() {
		return alpha;
	}

	@Override
	public int getIntrinsicHeight() {
		return size;
	}

	@Override
	public int getIntrinsicWidth() {
		return size;
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	// sets the background color from a color resource
	public a_2 h(int rColorRes) {
		backgroundColor = context.getResources().getColor(rColorRes);
		return this;
	}

	@Override
	public boolean isStateful() {
		return true;
	}

	@Override
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		this.iconPaint.setColorFilter(cf);
	}

	@Override
	public boolean setState(int[] stateSet) {
		// Returning true reports a changed appearance on every state change.
		setAlpha(alpha);
		return true;
	}

	@Override
	public void draw(Canvas canvas) {
		if (this.icon == null) {
			return;
		}
		Rect bounds = getBounds();
		updatePaddingBounds(bounds);
		updatePathSize(bounds);
		offsetIcon(bounds);

		// -1 is also opaque white (0xFFFFFFFF), so that color means no background.
		if (backgroundColor != -1) {
			canvas.drawColor(backgroundColor);
		}

		path.close();

		// The contour is drawn first, so the fill covers the inner half of its stroke.
		if (drawContour) {
			canvas.drawPath(path, contourPaint);
		}

		iconPaint.setAlpha(alpha);
		canvas.drawPath(path, iconPaint);
	}

}

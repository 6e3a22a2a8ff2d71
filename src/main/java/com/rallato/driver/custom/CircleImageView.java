/*
 * Draws its image as a circle cropped to the view, with an optional fill behind it and an optional
 * ring border. Each image setter converts its input to a Bitmap and calls updateShader.
 * updateShader fits a BitmapShader to centre-crop that bitmap into the inner rectangle, and onDraw
 * paints fill, image and border as concentric circles using the radii it computed. Size, width and
 * overlay changes rerun updateShader, while colour changes only repaint. Calls made during the
 * superclass constructor, before ready is set, are recorded in pendingSetup and replayed once the
 * attributes are read.
 */
package com.rallato.driver.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import styleable.StyleableAttrs;

public class CircleImageView extends AppCompatImageView {
	public static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;
	public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
	public final RectF drawRect = new RectF();
	public final RectF squareRect = new RectF();
	public final Matrix shaderMatrix = new Matrix();
	public final Paint bitmapPaint = new Paint();
	public final Paint borderPaint = new Paint();
	public final Paint fillPaint = new Paint();
	public int borderColor = Color.BLACK;
	public int borderWidth = 0;
	public int fillColor = 0;

	/**
	 * image, ready and pendingSetup have no initializers, so values written by setters running
	 * inside the superclass constructor survive into the rest of construction.
	 */
	public Bitmap image;
	public boolean ready;
	public boolean borderOverlay;
	public BitmapShader shader;
	public int bitmapHeight;
	public int bitmapWidth;
	public ColorFilter colorFilter;
	public float circleRadius;
	public float borderRadius;
	public boolean pendingSetup;

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

		// Attribute indices are 0 for border colour, 1 for overlay, 2 for border width and 3 for
		// fill colour.
		final TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.circleImageView, 0, 0);
		borderWidth = typedArray.getDimensionPixelSize(2, 0);
		borderColor = typedArray.getColor(0, Color.BLACK);

		borderOverlay = typedArray.getBoolean(1, false);

		fillColor = typedArray.getColor(3, 0);
		typedArray.recycle();

		// The superclass setter is called directly because this class's own setScaleType only
		// validates and never forwards.
		super.setScaleType(DEFAULT_SCALE_TYPE);
		ready = true;
		if (pendingSetup) {
			updateShader();
			pendingSetup = false;
		}
	}

	public final void updateShader() {
		if (!ready) {
			pendingSetup = true;
			return;
		}
		// Before the first layout both dimensions are zero, so setup waits for onSizeChanged to
		// call again.
		if (getWidth() == 0 && getHeight() == 0) {
			return;
		}
		// With no bitmap it only repaints, and onDraw then draws nothing.
		if (image == null) {
			invalidate();
			return;
		}
		shader = new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setShader(shader);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(fillColor);
		bitmapHeight = image.getHeight();
		bitmapWidth = image.getWidth();
		squareRect.set(0, 0, getWidth(), getHeight());
		// For example, a 100x80 view with a 4px border gives min(38, 48) = 38. The 4px stroke
		// centred on radius 38 reaches 40, the view's half height.
		borderRadius = Math.min((squareRect.height() - borderWidth) / 2.0f, (squareRect.width() - borderWidth) / 2.0f);
		drawRect.set(squareRect);
		// Without overlay, the image circle sits inside the border. The 100x80 view insets to
		// 92x72, giving circleRadius 36.
		if (!borderOverlay) drawRect.inset(borderWidth, borderWidth);
		circleRadius = Math.min(drawRect.height() / 2.0f, drawRect.width() / 2.0f);
		shaderMatrix.set(null);
		float dx;
		float dy;
		float scale;

		// Aspect ratios are compared by cross-multiplying. A 200x100 bitmap in 92x72 gives 14400 >
		// 9200, so the height is matched with scale 0.72 and dx = (92 - 144) / 2 = -26 crops the
		// sides evenly.
		if (bitmapWidth * drawRect.height() > drawRect.width() * bitmapHeight) {

			scale = drawRect.height() / (float) bitmapHeight;
			dx = (drawRect.width() - bitmapWidth * scale) * 0.5f;
			dy = 0;
		} else {

			scale = drawRect.width() / (float) bitmapWidth;
			dx = 0;
			dy = (drawRect.height() - bitmapHeight * scale) * 0.5f;
		}
		shaderMatrix.setScale(scale, scale);
		// Adding 0.5 and casting truncates toward zero, so dx -26 becomes -25. Adding
		// drawRect.left 4 places the bitmap at -21.
		shaderMatrix.postTranslate(((int) (dx + 0.5f)) + drawRect.left, ((int) (dy + 0.5f)) + drawRect.top);

		shader.setLocalMatrix(shaderMatrix);
		invalidate();
	}

	/**
	 * A BitmapDrawable hands back its own bitmap. A ColorDrawable becomes a 2x2 bitmap that the
	 * shader matrix scales up, and any other drawable is rendered at its intrinsic size. A
	 * creation failure, such as an intrinsic size of -1, is printed and yields null, leaving the
	 * view blank.
	 */
	public final Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null) return null;
		else if (drawable instanceof BitmapDrawable)
			return ((BitmapDrawable) drawable).getBitmap();
		try {
			Bitmap bitmap;
			if (drawable instanceof ColorDrawable)
				bitmap = Bitmap.createBitmap(2, 2, BITMAP_CONFIG);
			else
				bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public int getBorderColor() {
		return borderColor;
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	public int getFillColor() {
		return fillColor;
	}

	@Override
	public ImageView.ScaleType getScaleType() {
		return DEFAULT_SCALE_TYPE;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// No bitmap means nothing is drawn, not even the fill or the border.
		if (image == null) return;
		// A fill colour of 0 means no fill. The fill shares circleRadius with the image, so it
		// shows only through transparent image pixels.
		if (fillColor != 0)
			canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, circleRadius, fillPaint);
		canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, circleRadius, bitmapPaint);
		if (borderWidth != 0)
			canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, borderRadius, borderPaint);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateShader();
	}

	/**
	 * Only true is rejected; false is accepted without reaching the superclass.
	 */
	@Override
	public void setAdjustViewBounds(boolean adjustViewBounds) {
		if (adjustViewBounds) {
			throw new IllegalArgumentException("adjustViewBounds not supported.");
		}
	}

	/**
	 * Colour changes leave the geometry alone, so they update the paint and repaint without
	 * rebuilding the shader.
	 */
	public void setBorderColor(int borderColor) {
		if (borderColor == this.borderColor) return;
		this.borderColor = borderColor;
		borderPaint.setColor(this.borderColor);
		invalidate();
	}

	public void setBorderColorResource(int borderColorRes) {
		setBorderColor(getContext().getResources().getColor(borderColorRes));
	}

	public void setBorderOverlay(boolean borderOverlay) {
		if (borderOverlay == this.borderOverlay) return;
		this.borderOverlay = borderOverlay;
		updateShader();
	}

	public void setBorderWidth(int borderWidth) {
		if (borderWidth == this.borderWidth) return;
		this.borderWidth = borderWidth;
		updateShader();
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		if (cf == colorFilter) return;
		colorFilter = cf;
		bitmapPaint.setColorFilter(cf);
		invalidate();
	}

	public void setFillColor(int fillColor) {
		if (fillColor == this.fillColor) return;
		this.fillColor = fillColor;
		fillPaint.setColor(this.fillColor);
		invalidate();
	}

	public void setFillColorResource(int fillColorRes) {
		setFillColor(getContext().getResources().getColor(fillColorRes));
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		image = bm;
		updateShader();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		image = drawableToBitmap(drawable);
		updateShader();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		image = drawableToBitmap(getDrawable());
		updateShader();
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		// A null URI clears the bitmap, so the view draws nothing.
		image = (uri != null) ? drawableToBitmap(getDrawable()) : null;
		updateShader();
	}

	@Override
	public void setScaleType(ImageView.ScaleType scaleType) {
		// CENTER_CROP passes but is not forwarded, since the constructor already set it on the
		// superclass.
		if (scaleType != DEFAULT_SCALE_TYPE)
			throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
	}
}

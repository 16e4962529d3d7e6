package lanrotra.myphotophonedailer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.adapters.Styleable;

/**
 * A subclass of {@link android.widget.ImageView ImageView} that is capable of
 * displaying a circle image, and also draw a border outside the image. Note
 * that in order to display the image as a circle, this class forces the
 * {@link android.widget.ImageView.ScaleType ScaleType} to be
 * {@code CENTER_CROP}.
 */
public class CircleImageView extends ImageView {

	public static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
	public static final Config DEFAULT_BITMAP_CONFIG = Config.ARGB_8888;

	// The ready is false before finish the setup function, and after finish the
	// function, if
	// the function is invoked, setupPending set to true;
	public boolean ready;
	/**
	 * Set when setup() runs before the constructor has finished, for example when the ImageView
	 * constructor applies a src drawable through the overridden setImage methods.
	 */
	public boolean setupPending;

	public float circleRadius;
	public float borderRadius;

	// The real image we show and circled
	public Bitmap bitmap;

	// The real size of image, which is same as bitmap
	public int bitmapWidth;
	public int bitmapHeight;

	// The bound of entire view
	public final RectF viewBounds = new RectF();
	// The bound of image, init as viewBounds
	public final RectF imageBounds = new RectF();

	// We use BitmapShader to draw bitmap on canvas
	public BitmapShader shader;
	public final Paint bitmapPaint = new Paint();

	public final Paint borderPaint = new Paint();
	public int borderWidth = 0;
	public int borderColor = Color.BLACK;
	public boolean borderOverlay;

	public final Paint fillPaint = new Paint();
	public int fillColor = Color.TRANSPARENT;

	// The actual drawing matrix
	public final Matrix shaderMatrix = new Matrix();
	public ColorFilter colorFilter;

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

		TypedArray attributes = context.obtainStyledAttributes(attrs,
				Styleable.CircleImageView, 0, 0);
		// Indices 0 to 3 of Styleable.CircleImageView are read as border width, border color,
		// border overlay and fill color, so that array must keep this order.
		final int borderWidth = attributes.getDimensionPixelSize(0, 0);
		final int borderColor = attributes.getColor(1, Color.BLACK);
		final boolean borderOverlay = attributes.getBoolean(2, false);
		final int fillColor = attributes.getColor(3, Color.TRANSPARENT);
		
		attributes.recycle();

		this.borderWidth = borderWidth;
		this.borderColor = borderColor;
		this.borderOverlay = borderOverlay;
		this.fillColor = fillColor;

		// The superclass setter is used because this class's setScaleType only checks its argument
		// and never forwards it.
		super.setScaleType(DEFAULT_SCALE_TYPE);

		// ready is set only after the border and fill fields are assigned, so a setup deferred
		// during the super constructor sees the final values.
		ready = true;
		if (setupPending) {
			setup();
			setupPending = false;
		}
	}

	@Override
	public ScaleType getScaleType() {
		return DEFAULT_SCALE_TYPE;
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		// CENTER_CROP is accepted but has no further effect, because the shader matrix in setup()
		// does the cropping itself.
		if (scaleType != DEFAULT_SCALE_TYPE) {
			throw new IllegalArgumentException(String.format(
					"ScaleType %s not supported.", scaleType));
		}
	}

	@Override
	public void setAdjustViewBounds(boolean adjustViewBounds) {
		if (adjustViewBounds) {
			throw new IllegalArgumentException("adjustViewBounds not supported.");
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// With no bitmap, nothing is drawn, not even the fill or the border.
		if (bitmap == null)
			return;

		if (fillColor != Color.TRANSPARENT) {
			canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f,
					circleRadius, fillPaint);
		}

		// Drawn after the fill and before the border, so the border stroke is always on top.
		canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, circleRadius,
				bitmapPaint);

		if (borderWidth != 0) {
			canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f,
					borderRadius, borderPaint);
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		setup();
	}

	/**
	 * <b>If the view size is changed, the bitmap shader need to recalculate the
	 * right size of matrix (in order to show the image), and it also need to
	 * recompute border/center circle</b>
	 */
	public final void setup() {
		if (!ready) {
			setupPending = true;
			return;
		}

		// Skips setup until layout has given the view a size.
		if (getWidth() == 0 && getHeight() == 0) {
			return;
		}

		if (bitmap == null) {
			invalidate();
			return;
		}

		// Set up bitmap shader, so that we can draw it with desired scale type
		shader = new BitmapShader(bitmap, TileMode.CLAMP, TileMode.CLAMP);

		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setShader(shader);

		// Set up border paint
		borderPaint.setStyle(Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);

		// Set fill paint
		fillPaint.setStyle(Style.FILL);
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(fillColor);

		bitmapHeight = bitmap.getHeight();
		bitmapWidth = bitmap.getWidth();

		// Set up view bound
		viewBounds.set(0, 0, getWidth(), getHeight());

		// Compute the border/fill bound
		borderRadius = Math.min((viewBounds.height() - borderWidth) / 2.0f,
				(viewBounds.width() - borderWidth) / 2.0f);

		// Set up image bound
		imageBounds.set(viewBounds);
		if (!borderOverlay) {
			// Profile border in image
			imageBounds.inset(borderWidth, borderWidth);
		}

		// Compute the image bound, if set border overlay, it is same as view
		// bound, otherwise it does' cover border
		circleRadius = Math.min(imageBounds.height() / 2.0f,
				imageBounds.width() / 2.0f);

		// Start to compute matrix of bitmap shader
		shaderMatrix.set(null);

		float scale;
		float dx = 0;
		float dy = 0;

		// Compares aspect ratios by cross-multiplying instead of dividing. Example: a 200x100
		// bitmap in 92x72 bounds gives 14400 > 9200, so scale = 0.72, scaled width = 144 and dx =
		// -26.
		if (bitmapWidth * imageBounds.height() > imageBounds.width()
				* bitmapHeight) {
			// Image height is large, scale via height
			scale = imageBounds.height() / (float) bitmapHeight;
			// Shift horizontally
			dx = (imageBounds.width() - bitmapWidth * scale) * 0.5f;

		} else {
			// Image width is large, scale via width
			scale = imageBounds.width() / (float) bitmapWidth;
			// Shift vertically
			dy = (imageBounds.height() - bitmapHeight * scale) * 0.5f;
		}
		shaderMatrix.setScale(scale, scale);
		// The offset is cut to whole pixels and shifted by the bounds' left and top, so the image
		// starts inside any border inset.
		shaderMatrix.postTranslate((int) (dx + 0.5f) + imageBounds.left,
				(int) (dy + 0.5f) + imageBounds.top);
		shader.setLocalMatrix(shaderMatrix);

		invalidate();
	}

	/**
	 * Get border color
	 * 
	 * @return The border color
	 */
	public int getBorderColor() {
		return borderColor;
	}

	/**
	 * Set border color
	 * 
	 * @param borderColor
	 */
	public void setBorderColor(int borderColor) {
		// Only the paint color changes, so a redraw is enough and no full setup() is needed.
		if (borderColor == this.borderColor)
			return;
		this.borderColor = borderColor;
		borderPaint.setColor(borderColor);
		invalidate();
	}

	/**
	 * Set border color
	 * 
	 * @param resId
	 *            color resource
	 */
	public void setBorderColorResource(int resId) {
		setBorderColor(getContext().getResources().getColor(resId));
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	/**
	 * Set border width
	 * 
	 * @param borderWidth
	 */
	public void setBorderWidth(int borderWidth) {
		if (borderWidth == this.borderWidth)
			return;
		this.borderWidth = borderWidth;
		// Width changes the radii and the image bounds, so the geometry is recomputed.
		setup();
	}

	/**
	 * Set border overlay
	 * 
	 * @param borderOverlay
	 */
	public void setBorderOverlay(boolean borderOverlay) {
		if (borderOverlay == this.borderOverlay)
			return;
		this.borderOverlay = borderOverlay;
		setup();
	}

	/**
	 * Get fill color
	 * 
	 * @return The fill color
	 */
	public int getFillColor() {
		return fillColor;
	}

	/**
	 * Set fill color
	 * 
	 * @param fillColor
	 */
	public void setFillColor(int fillColor) {
		if (fillColor == this.fillColor)
			return;
		this.fillColor = fillColor;
		fillPaint.setColor(fillColor);
		invalidate();
	}

	/**
	 * Set fill color
	 * 
	 * @param resId
	 *            resource of fill color
	 */
	public void setFillColorResource(int resId) {
		setFillColor(getContext().getResources().getColor(resId));
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		// Compared by reference, so an equal but different filter object is still applied.
		if (colorFilter == cf) {
			return;
		}
		colorFilter = cf;
		bitmapPaint.setColorFilter(colorFilter);
		invalidate();
	}

	@Override
	public void setImageBitmap(Bitmap originalBitmap) {
		super.setImageBitmap(originalBitmap);
		bitmap = originalBitmap;
		setup();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		bitmap = toBitmap(drawable);
		setup();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		bitmap = toBitmap(getDrawable());
		setup();
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		// A null URI clears the bitmap, so onDraw draws nothing.
		bitmap = (uri != null) ? toBitmap(getDrawable()) : null;
		setup();
	}

	/**
	 * Convert Drawable to Bitmap class
	 * 
	 * @param drawable
	 *            The drawable want to convert
	 * @return The bitmap, or null if it can't be created
	 */
	public final Bitmap toBitmap(Drawable drawable) {

		if (drawable == null) {
			return null;
		} else if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}

		try {
			Bitmap bitmap;

			if (drawable instanceof ColorDrawable) {
				// A ColorDrawable has no intrinsic size, so a 2x2 bitmap filled with its color is
				// used, and the shader stretches it.
				bitmap = Bitmap.createBitmap(2, 2, DEFAULT_BITMAP_CONFIG);
			} else {
				bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight(), DEFAULT_BITMAP_CONFIG);
			}

			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}

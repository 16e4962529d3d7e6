/*
 * Draws a bitmap scaled and shifted inside the view, then cuts it to the shape of a mask bitmap
 * with a DST_IN blend, so only pixels under opaque parts of the mask stay. A pinch seen by
 * scaleDetector changes scale; onDraw then raises scale to at least minScale, the smallest scale
 * that covers the view, and pins the offsets so no empty edge shows. setImageBitmap resets the
 * view and sets needsFit, so the next onDraw fits the image to the size saved in onSizeChanged.
 * getCroppedBitmap cuts the shown area out of the source bitmap.
 */
package lanrotra.myphotophonedailer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class PanZoomViewDraw extends View {
    /**
     * When true, the next onDraw recomputes minScale and starts from the fitted scale with zero
     * offsets.
     */
    public boolean needsFit = true;
    public float minScale;
    public Bitmap bitmap;
    public Bitmap mask = null;
    /**
     * Shift in unscaled bitmap pixels; onDraw keeps each between its minimum and 0, and since the
     * shift is applied twice the image moves by double.
     */
    public float offsetX;
    public float offsetY;
    public float scale = 1.0f;


    public float viewHeight;
    public float viewWidth;
    /** Gets the view's touches, so a pinch changes scale through ScaleListener. */
    public ScaleGestureDetector scaleDetector;

    public PanZoomViewDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        // A software layer gives the DST_IN mask an off-screen bitmap of this view's own pixels to
        // cut, rather than what lies behind the view.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Multiplies by the pinch change, e.g. 1.0 times 1.2 gives 1.2, then keeps the result
            // between 0.1 and 5; onDraw may still raise it to minScale.
            PanZoomViewDraw.this.scale *= detector.getScaleFactor();
            PanZoomViewDraw.this.scale = Math.max(0.1f, Math.min(PanZoomViewDraw.this.scale, 5.0f));
            PanZoomViewDraw.this.invalidate();
            return true;
        }
    }

    public Bitmap getCroppedBitmap() {
        // onDraw both translates by the offset and draws at it, so the view's top-left shows
        // bitmap pixel minus twice the offset: offsets of -100 and -50 give origin 200, 100. The
        // size is the view size over scale, e.g. 600 / 0.5 = 1200. A region past the bitmap's edge
        // makes createBitmap throw.
        int originX = -1 * ((int) this.offsetX) * 2;
        int originY = -1 * ((int) this.offsetY) * 2;
        int width = (int) (this.viewWidth / this.scale);
        int height = (int) (this.viewHeight / this.scale);
        int outputWidth = 0;
        int outputHeight = 0;
        Log.e("com.eastern.media.myphotocontactdiler.llc.AppContent.PanZoomViewDraw", "origX: " + originX + " origY: " + originY + " width: " + width + " height: " + height + " outputWidth: " + outputWidth + " outputHeight: " + outputHeight + "getLayoutParams().width: " + getLayoutParams().width + " getLayoutParams().height: " + getLayoutParams().height);
        return Bitmap.createBitmap(this.bitmap, originX, originY, width, height);
    }

    public void setImageBitmap(Bitmap bm) {
        this.bitmap = bm;
        this.scale = 1.0f;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.needsFit = true;
        invalidate();
    }

    public BitmapDrawable getDrawable() {
        return getImageDrawable();
    }

    public Bitmap getBitmap() {
        return getImageBitmap();
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void setMask(Bitmap mask) {
        this.mask = mask;
    }

    public void setImageDrawable(Drawable drawable) {
        setImageBitmap(((BitmapDrawable) drawable).getBitmap());
    }

    public BitmapDrawable getImageDrawable() {
        return new BitmapDrawable(getContext().getResources(), this.bitmap);
    }

    public Bitmap getImageBitmap() {
        return this.bitmap;
    }

    public void setPanEnabled(boolean enabled) {
    }

    public void setZoomEnabled(boolean enabled) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.bitmap == null) {
            Log.w("com.eastern.media.myphotocontactdiler.llc.AppContent.PanZoomViewDraw", "nothing to draw - bitmap is null");
            super.onDraw(canvas);
            return;
        }
        if (this.needsFit && this.bitmap.getHeight() > 0 && this.bitmap.getWidth() > 0) {

            // The larger ratio makes the image cover the whole view: a 600x800 view and a
            // 1200x1200 bitmap give max(0.5, 0.667), so 0.667.
            this.minScale = Math.max(this.viewWidth / this.bitmap.getWidth(), this.viewHeight / this.bitmap.getHeight());
            Log.d("com.eastern.media.myphotocontactdiler.llc.AppContent.PanZoomViewDraw", new StringBuilder("minScaleFactor: ").append(this.minScale).toString());

            this.scale = this.minScale;
            this.offsetX = 0.0f;
            this.offsetY = 0.0f;
            this.needsFit = false;
        }
        this.scale = Math.max(this.scale, this.minScale);
        int canvasHeight = canvas.getHeight();
        int canvasWidth = canvas.getWidth();
        canvas.save();
        // Half the overhang because the offset is applied twice: at scale 0.667 a 600-wide view
        // spans 900 bitmap pixels, (900 - 1200) / 2 gives -150, moving the image 300, its full
        // overhang. As scale is never below minScale, this minimum is never above 0.
        int minOffsetX = (int) (((this.viewWidth / this.scale) - this.bitmap.getWidth()) / 2.0f);
        int maxOffsetX = 0;
        int minOffsetY = (int) (((this.viewHeight / this.scale) - this.bitmap.getHeight()) / 2.0f);
        int maxOffsetY = 0;
        Log.d("com.eastern.media.myphotocontactdiler.llc.AppContent.PanZoomViewDraw", "minX: " + minOffsetX + " maxX: " + maxOffsetX + " minY: " + minOffsetY + " maxY: " + maxOffsetY);
        if (this.offsetX > 0.0f) {
            this.offsetX = 0.0f;
        }
        if (this.offsetX < minOffsetX) {
            this.offsetX = minOffsetX;
        }
        if (this.offsetY > 0.0f) {
            this.offsetY = 0.0f;
        }
        if (this.offsetY < minOffsetY) {
            this.offsetY = minOffsetY;
        }
        // Scaling before translating makes the offset count in bitmap pixels rather than screen
        // pixels.
        canvas.scale(this.scale, this.scale);
        canvas.translate(this.offsetX, this.offsetY);
        super.onDraw(canvas);
        canvas.drawBitmap(this.bitmap, this.offsetX, this.offsetY, null);
        // Restored before the mask so it is drawn unscaled at the view's top-left; setMask must
        // have been called, as the mask is drawn whenever a bitmap is.
        canvas.restore();
        Paint paint = new Paint();
        paint.setFilterBitmap(false);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        paint.setAntiAlias(true);
        canvas.drawBitmap(this.mask, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the scale detector first; the superclass decides the return value.
        scaleDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.viewHeight = height;
        this.viewWidth = width;
    }
}

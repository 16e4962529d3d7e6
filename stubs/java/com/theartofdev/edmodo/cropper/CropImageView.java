// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (not that library): it extends the
// com.edmodo.cropper view and adds only setImageUriAsync, which the edmodo view lacks.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends com.edmodo.cropper.CropImageView {
    private static final String TAG = "CropImageView";

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Decodes the image at uri from the content resolver and sets it with setImageBitmap at once,
     * so that it is set before the view's first layout and the edmodo view sets its crop window
     * up for that image. A null uri or a failed decode leaves the view as is.
     */
    public void setImageUriAsync(Uri uri) {
        if (uri == null) {
            return;
        }
        Bitmap bitmap = decode(uri);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }

    private Bitmap decode(Uri uri) {
        InputStream in = null;
        try {
            in = getContext().getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Failed to load image " + uri, e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

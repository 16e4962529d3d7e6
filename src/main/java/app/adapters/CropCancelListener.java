/*
 * Click handler that closes the given crop screen by finishing its activity, without saving the
 * crop.
 */
package app.adapters;

import android.view.View;

import lanrotra.myphotophonedailer.CropImageActivity;

public class CropCancelListener implements View.OnClickListener {

    public final CropImageActivity activity;

    public CropCancelListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }

}

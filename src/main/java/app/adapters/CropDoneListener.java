/*
 * Click handler for a finished crop. It stores the cropped bitmap in the shared
 * AppSettings.cachedBitmap. If hasNotified is set, it passes the bitmap to saveLockBackgrounds and
 * applies the theme; otherwise it saves the bitmap under keyImageName and reloads the theme
 * images. An exception is swallowed and leaves the screen open.
 */
package app.adapters;

import android.view.View;

import lanrotra.myphotophonedailer.CropImageActivity;
import lanrotra.myphotophonedailer.MainActivity;
import lanrotra.myphotophonedailer.PhotoThemeActivity;

public class CropDoneListener implements View.OnClickListener {

    public final CropImageActivity activity;

    public CropDoneListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        try {
            AppSettings.cachedBitmap = activity.cropImageView.getCroppedImage();
            if (AppSettings.hasNotified) {
                activity.saveLockBackgrounds(AppSettings.cachedBitmap);
                // Clearing the flag sends the next crop down the save-and-reload path.
                AppSettings.hasNotified = false;
                MainActivity.applyTheme();
                activity.finish();
                return;
            }
            CropImageActivity.saveBitmap(activity, AppSettings.keyImageName);
            PhotoThemeActivity.loadThemeImages();
            activity.finish();
        } catch (Exception e) {
        }
    }

}

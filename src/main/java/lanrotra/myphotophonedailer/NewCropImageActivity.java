/*
 * Loads MainActivity.selectedImageUri into a fixed-ratio crop view, lets the user turn it a
 * quarter at a time, and on done puts the cropped image in the static croppedBitmap and starts
 * MainActivity. One onClick handles the image buttons by view id.
 */
package lanrotra.myphotophonedailer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.theartofdev.edmodo.cropper.CropImageView;

public class NewCropImageActivity extends AppCompatActivity implements View.OnClickListener {
    public CropImageView cropImageView;
    public ImageView doneButton;
    public ImageView backButton;
    /**
     * Static so the cropped image outlives this screen and can be read by other classes after
     * MainActivity starts.
     */
    public static Bitmap croppedBitmap;


    public ImageView rotateButton;


    /**
     * Counts quarter turns from 1 (as loaded) to 4 (three turns); each rotate tap moves it one
     * step and wraps 4 back to 1.
     */
    public int rotationState = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_crop_image);
        cropImageView = (CropImageView) findViewById(R.id.mCropImageView);
        rotateButton = (ImageView) findViewById(R.id.imgrotate);
        rotateButton.setOnClickListener(NewCropImageActivity.this);
        doneButton = (ImageView) findViewById(R.id.imgdone);
        doneButton.setOnClickListener(NewCropImageActivity.this);
        // Loads the image off the main thread, so the view may still be empty right after
        // onCreate.
        cropImageView.setImageUriAsync(MainActivity.selectedImageUri);
        cropImageView.setFixedAspectRatio(true);
        backButton = (ImageView) findViewById(R.id.imgback);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgdone:
                // The crop is taken from the view's current frame and rotation at the moment of
                // the tap.
                croppedBitmap = cropImageView.getCroppedImage();
                startActivity(new Intent(this, MainActivity.class));
                return;
            case R.id.imgrotate:
                if (this.rotationState == 1) {
                    // rotateImage turns the image itself a step of 90 degrees, so the crop taken
                    // on done is turned as shown: 90, 180, 270, then 360, which is the same as 0.
                    cropImageView.rotateImage(90);
                    this.rotationState = 2;
                    return;
                } else if (this.rotationState == 2) {
                    cropImageView.rotateImage(90);
                    this.rotationState = 3;
                    return;
                } else if (this.rotationState == 3) {
                    cropImageView.rotateImage(90);
                    this.rotationState = 4;
                    return;
                } else if (this.rotationState == 4) {
                    cropImageView.rotateImage(90);
                    this.rotationState = 1;
                    return;
                } else
                    return;
        }
    }
}

/*
 * Shows the image at AppSettings.cropSourceUri in a crop view held to a square frame, with the
 * back image wired to CropCancelListener and the done button to CropDoneListener. saveBitmap
 * shrinks the shared AppSettings.cachedBitmap to 500 pixels wide, puts the smaller copy back into
 * that field and writes it as a PNG in the app's folder on external storage. saveLockBackgrounds
 * writes one bitmap as ten JPEG copies into a Background subfolder, building the path from the
 * static packageName that onCreate sets, so it needs onCreate to have run first.
 */
package lanrotra.myphotophonedailer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import app.adapters.AppSettings;
import app.adapters.CropCancelListener;
import app.adapters.CropDoneListener;

import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Crop screen for the image at AppSettings.cropSourceUri, with a square crop frame. Cancel and done
 * are handled by CropCancelListener and CropDoneListener.
 */
public class CropImageActivity extends Activity
{
    /**
     * String form of AppSettings.cropSourceUri, used as a plain file path both for ExifInterface
     * and for decoding the image shown.
     */
    public String imagePath;
    public CropImageView cropImageView;
    public DisplayMetrics displayMetrics;
    public Button doneButton;
    /**
     * Display height and width in pixels, read once in onCreate.
     */
    public int screenHeight;
    public int screenWidth;


    /**
     * Set in onCreate and read by saveLockBackgrounds to build the Background folder path; being
     * static, it is shared by every instance.
     */
    public static String packageName;

    /**
     * The source comes from AppSettings.cachedBitmap, not from the crop view, so that field must
     * already hold the image to save; the file goes to Android/data/<package>/<filename>.png under
     * external storage.
     */
    public static void saveBitmap(CropImageActivity cropImageActivity, String filename)
    {
        File outputFile;
        String path = Environment.getExternalStorageDirectory() + "";
        String pack = cropImageActivity.getApplicationContext().getPackageName();
        File folder = new File(path + "/Android/data/" + pack);
        folder.mkdirs();
        Random generator = new Random();
        int n = 100;
        n = generator.nextInt(n);
        File file = new File(folder, filename + ".png");
        // An earlier file of the same name is removed so the new PNG replaces it.
        if (file.exists())
        {
            file.delete();
        }
        try
        {

            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = android.graphics.Bitmap.Config.ARGB_8888;

            outputFile = new File(folder, filename + ".png");
            FileOutputStream stream = new FileOutputStream(outputFile);

            Bitmap source = AppSettings.cachedBitmap;
            final int MAX_SIZE = 500;
            int width = MAX_SIZE;
            int height;

            // For a bitmap with positive sides the ratio is positive, so width stays 500 and
            // height is 500 divided by the ratio: 1000x800 gives 1.25 and a 500x400 result, while
            // 800x1000 gives 0.8 and 500x625.
            float excessSizeRatio = (float) source.getWidth() / source.getHeight();
            if (excessSizeRatio > 0) {
                height = (int) (MAX_SIZE / excessSizeRatio);
            } else {
                width = (int) (MAX_SIZE * excessSizeRatio);
                height = MAX_SIZE;
            }

            // The scaled copy replaces the shared bitmap, so later readers of
            // AppSettings.cachedBitmap get the resized image.
            AppSettings.cachedBitmap = Bitmap.createScaledBitmap(source, width, height, true);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            AppSettings.cachedBitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
        }
        catch (Exception ex)
        {
            // Any failure, including a null cachedBitmap or storage that can't be written, ends
            // here and shows a toast instead of throwing.
            ex.printStackTrace();
            Toast.makeText(cropImageActivity.getApplicationContext(), "Error While Saveing Image", 2000).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake while cropping; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.lay_crop_image);

        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        // Equal sides of 5 and 5 make the frame square, and the fixed ratio keeps it square while
        // the user drags it.
        cropImageView.setFixedAspectRatio(true);
        cropImageView.setAspectRatio(5, 5);
        Handler handler = new Handler();

        ImageView backButton = (ImageView) findViewById(R.id.imageView1);
        backButton.setOnClickListener(new CropCancelListener(this));

        doneButton = (Button) findViewById(R.id.btnDone);
        doneButton.setOnClickListener(new CropDoneListener(this));

        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("lock_theme", 0);

        displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        this.screenWidth = this.displayMetrics.widthPixels;
        this.screenHeight = this.displayMetrics.heightPixels;
        // Stored before any save so saveLockBackgrounds can build its folder path.
        packageName = getPackageName();
        this.imagePath = AppSettings.cropSourceUri.toString();
        try {
            ExifInterface exif = new ExifInterface(this.imagePath);

        } catch (IOException e) {
            e.printStackTrace();
        }
        // decodeFile reads the full-size image from the path and gives null if the file can't be
        // decoded.
        cropImageView.setImageBitmap(BitmapFactory.decodeFile(this.imagePath));
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Compresses the same bitmap at JPEG quality 70 into lock_bg.jpg and then lock_bg1.jpg through
     * lock_bg9.jpg, in that order, overwriting old copies. An exception stops the remaining writes
     * and is swallowed with no message, so the caller can't tell how many files were written.
     */
    public void saveLockBackgrounds(Bitmap bitmap)
    {
        try {

            File lastFile;
            File file2;
            File file3;
            File file4;
            File file5;
            File file6;
            File file7;
            File file8;
            File file9;
            String path = Environment.getExternalStorageDirectory() + "";
            File folder = new File(path + "/Android/data/" + packageName + "/Background");
            // The folder is only created when missing; the ten files are then opened inside it.
            if (!folder.exists())
            {
                folder.mkdirs();
            }
            File file10 = new File(folder, "/lock_bg.jpg");
            file2 = new File(folder, "/lock_bg1.jpg");
            file3 = new File(folder, "/lock_bg2.jpg");
            file4 = new File(folder, "/lock_bg3.jpg");
            file5 = new File(folder, "/lock_bg4.jpg");
            file6 = new File(folder, "/lock_bg5.jpg");
            file7 = new File(folder, "/lock_bg6.jpg");
            file8 = new File(folder, "/lock_bg7.jpg");
            file9 = new File(folder, "/lock_bg8.jpg");
            lastFile = new File(folder, "/lock_bg9.jpg");

            FileOutputStream fOut = new FileOutputStream(file10);
            bitmap.compress(CompressFormat.JPEG, 70, fOut);
            fOut.flush();
            fOut.close();

            FileOutputStream fOut2 = new FileOutputStream(file2);
            bitmap.compress(CompressFormat.JPEG, 70, fOut2);
            fOut2.flush();
            fOut2.close();

            FileOutputStream fOut3 = new FileOutputStream(file3);
            bitmap.compress(CompressFormat.JPEG, 70, fOut3);
            fOut3.flush();
            fOut3.close();

            FileOutputStream fOut4 = new FileOutputStream(file4);
            bitmap.compress(CompressFormat.JPEG, 70, fOut4);
            fOut4.flush();
            fOut4.close();

            FileOutputStream fOut5 = new FileOutputStream(file5);
            bitmap.compress(CompressFormat.JPEG, 70, fOut5);
            fOut5.flush();
            fOut5.close();

            FileOutputStream fOut6 = new FileOutputStream(file6);
            bitmap.compress(CompressFormat.JPEG, 70, fOut6);
            fOut6.flush();
            fOut6.close();

            FileOutputStream fOut7 = new FileOutputStream(file7);
            bitmap.compress(CompressFormat.JPEG, 70, fOut7);
            fOut7.flush();
            fOut7.close();

            FileOutputStream fOut8 = new FileOutputStream(file8);
            bitmap.compress(CompressFormat.JPEG, 70, fOut8);
            fOut8.flush();
            fOut8.close();

            FileOutputStream fOut9 = new FileOutputStream(file9);
            bitmap.compress(CompressFormat.JPEG, 70, fOut9);
            fOut9.flush();
            fOut9.close();

            FileOutputStream fos10 = new FileOutputStream(lastFile);
            bitmap.compress(CompressFormat.JPEG, 70, fos10);
            fos10.flush();
            fos10.close();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() { finish(); }

    @Override
    public void onDestroy() {
        // Undoes the keep-screen-on flag added in onCreate before the activity goes away.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }
}

/*
 * Shows the photos of one album in a three-column grid. onCreate configures the process-wide
 * ImageLoader, hands it to a PhotoAdapter, then replaces the adapter's static photos list with the
 * photos of the album at AppSettings.selectedAlbumIndex. The back button and the system back key
 * both start PhotoDisplayActivity and close this screen, because PhotoDisplayActivity's own back
 * handling only finishes it.
 */
package lanrotra.myphotophonedailer.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import app.gallery.PhotoAdapter;
import app.gallery2.AlbumLoader;
import app.adapters.AppSettings;

import java.util.ArrayList;

import lanrotra.myphotophonedailer.R;
import lanrotra.myphotophonedailer.media.ApplicationLoader;

/**
 * Grid of the images in one album, chosen by AppSettings.selectedAlbumIndex as an index into
 * AlbumLoader.albums.
 */
public class FolderImageActivity extends Activity {
    public PhotoAdapter adapter;
    public static TextView titleView;
    public ImageLoader imageLoader;
    public ImageView backButton;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_image);
        // RGB_565 stores two bytes per pixel instead of four for ARGB_8888, halving bitmap memory
        // at the cost of transparency. Images fade in over 400 ms.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(400))
                .build();
        // WeakMemoryCache holds bitmaps through weak references, so the garbage collector may drop
        // them at any collection. They are then loaded again, from the disk cache when present.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(options)
                .build();
        imageLoader = ImageLoader.getInstance();
        // ImageLoader is a singleton. PhotoDisplayActivity builds the same configuration, so
        // either screen can be the first to initialise it.
        imageLoader.init(config);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_album);
        backButton = (ImageView) findViewById(R.id.backImageF);
        TextView title = (TextView) findViewById(R.id.glaphotos);
        Typeface typefaceLight = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
        title.setTypeface(typefaceLight);
        backButton.setOnClickListener(new ToPhotoDisplayListener());
        // Three columns, with the layout manager built on the application context held by
        // ApplicationLoader.
        GridLayoutManager layoutManager = new GridLayoutManager(ApplicationLoader.appContext, 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PhotoAdapter(this, imageLoader);
        recyclerView.setAdapter(adapter);
        // Replace the adapter's images with those of the selected album
        ArrayList<AlbumLoader.PhotoItem> folderImages = AlbumLoader.albums.get(AppSettings.selectedAlbumIndex).photos;
        // PhotoAdapter.photos is static, so clearing and refilling it changes the data of every
        // PhotoAdapter. notifyDataSetChanged then redraws the grid from the new list.
        PhotoAdapter.photos.clear();
        PhotoAdapter.photos.addAll(folderImages);
        PhotoAdapter.photos.size();
        adapter.notifyDataSetChanged();
        Uri mUri = Uri.parse("" + AppSettings.albumCoverUri);


        mUri.toString();


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Opens PhotoDisplayActivity so that leaving an album lands on the album list.
        Intent intent = new Intent(getApplicationContext(), PhotoDisplayActivity.class);
        startActivity(intent);

        finish();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public class ToPhotoDisplayListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // Does the same as the back key: opens the album list and closes this screen.
            Intent intent = new Intent(getApplicationContext(), PhotoDisplayActivity.class);
            startActivity(intent);
            finish();
        }
    }

}

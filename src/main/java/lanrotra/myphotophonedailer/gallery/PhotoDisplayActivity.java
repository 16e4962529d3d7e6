/*
 * Lists every loaded album in a one-column grid. onCreate sets the title font, configures the
 * shared ImageLoader the same way FolderImageActivity does, and fills an AlbumAdapter with a copy
 * of AlbumLoader.albums. The back button and the back key both just close the screen.
 */
package lanrotra.myphotophonedailer.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import app.gallery.AlbumAdapter;
import app.gallery2.AlbumLoader;

import lanrotra.myphotophonedailer.R;
import lanrotra.myphotophonedailer.media.ApplicationLoader;

public class PhotoDisplayActivity extends Activity {
    public ImageView backButton;
    public ImageLoader imageLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_photo);

        backButton = (ImageView) findViewById(R.id.backImage);
        TextView title = (TextView) findViewById(R.id.album);
        Typeface typefaceLight = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
        title.setTypeface(typefaceLight);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(400))
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(options)
                .build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
        // This cast needs recycler_album in this layout to be a GridRecyclerView, which in turn
        // requires a GridLayoutManager below.
        GridRecyclerView recyclerView = (GridRecyclerView) findViewById(R.id.recycler_album);
        recyclerView.setVisibility(View.VISIBLE);

        // A span count of 1 gives a single column, a plain list laid out by the grid manager that
        // GridRecyclerView requires.
        GridLayoutManager layoutManager = new GridLayoutManager(ApplicationLoader.appContext, 1);
        recyclerView.setLayoutManager(layoutManager);

        AlbumAdapter adapter = new AlbumAdapter(this, imageLoader);
        recyclerView.setAdapter(adapter);
        // Fill the adapter with all loaded albums
        adapter.buckets.clear();
        // The copy is taken once in onCreate; albums added to AlbumLoader.albums later appear
        // only when the screen is created again.
        adapter.buckets.addAll(AlbumLoader.albums);
        adapter.buckets.size();
        adapter.notifyDataSetChanged();
        // The back button finishes the activity just as the back key does.
        backButton.setOnClickListener(new ClosePhotoListener());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public class ClosePhotoListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            finish();
        }
    }


}

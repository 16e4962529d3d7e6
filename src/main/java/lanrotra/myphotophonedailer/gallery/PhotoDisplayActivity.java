package lanrotra.myphotophonedailer.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import b.e.a.a.b.b.c_2;
import b.e.a.b.d;
import b.e.a.b.e;
import b.e.a.b.o.b_2;

import app.adapters.gallery.AlbumAdapter;
import app.adapters.loader.ContactLoader;

import lanrotra.myphotophonedailer.R;
import lanrotra.myphotophonedailer.media.ApplicationLoader;

/**
 * Lists every loaded album, one per row. Back and the back arrow both just finish.
 */
public class PhotoDisplayActivity extends Activity {
    public ImageView backButton;
    public d imageLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_photo);

        backButton = (ImageView) findViewById(R.id.backImage);
        TextView title = (TextView) findViewById(R.id.album);
        Typeface typefaceLight = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
        title.setTypeface(typefaceLight);
        e.b_2 config = new e.b_2(getApplicationContext());
        c_2 memoryCache = new c_2();
        if (config.o != 0) {
            b.e.a.c.c_2.e("memoryCache() and memoryCacheSize() calls overlap each other");
        }
        config.r = memoryCache;
        b.e.a.b.c_2.b_2 builder = new b.e.a.b.c_2.b_2();
        builder.h = true;
        builder.i = true;
        builder.a(Bitmap.Config.RGB_565);


        builder.q = new b_2(400);
        config.w = builder.b();


        e config2 = config.a();
        imageLoader = d.c();
        imageLoader.d(config2);
        // The layout must declare recycler_album as GridRecyclerView, or this cast fails.
        GridRecyclerView recyclerViewD = (GridRecyclerView) findViewById(R.id.recycler_album);
        recyclerViewD.setVisibility(View.VISIBLE);

        // GridRecyclerView rejects other managers, so a single-column list uses a grid with span
        // 1.
        GridLayoutManager mLayoutManagerD = new GridLayoutManager(ApplicationLoader.appContext, 1);
        recyclerViewD.setLayoutManager(mLayoutManagerD);

        AlbumAdapter adapterD = new AlbumAdapter(this, imageLoader);
        recyclerViewD.setAdapter(adapterD);
        // Fill the adapter with all loaded albums
        adapterD.albumList.clear();
        // The copy is taken once in onCreate; albums added to ContactLoader.albums later appear
        // only when the screen is created again.
        adapterD.albumList.addAll(ContactLoader.albums);
        adapterD.albumList.size();
        adapterD.notifyDataSetChanged();
        backButton.setOnClickListener(new ClosePhotoListener());
    }

    /**
     * FolderImageActivity starts a new instance of this screen on its own back, so finishing here
     * does not return to it.
     */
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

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

import b.e.a.a.b.b.c_2;
import b.e.a.b.d;
import b.e.a.b.e;

import app.adapters.gallery.FolderImageAdapter;
import app.adapters.loader.ContactLoader;
import app.adapters.AppSettings;

import java.util.ArrayList;

import lanrotra.myphotophonedailer.R;
import lanrotra.myphotophonedailer.media.ApplicationLoader;

/**
 * Grid of the images in one album, chosen by AppSettings.loadCount as an index into
 * ContactLoader.albums.
 */
public class FolderImageActivity extends Activity {
    public FolderImageAdapter adapter;
    public static TextView titleView;
    public d imageLoader;
    public ImageView backButton;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_image);
        // Image loader setup matches PhotoDisplayActivity line for line; change both together.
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
        builder.q = new b.e.a.b.o.b_2(400);
        config.w = builder.b();


        e config2 = config.a();
        imageLoader = d.c();
        imageLoader.d(config2);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_album);
        backButton = (ImageView) findViewById(R.id.backImageF);
        TextView title = (TextView) findViewById(R.id.glaphotos);
        Typeface typefaceLight = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
        title.setTypeface(typefaceLight);
        backButton.setOnClickListener(new ToPhotoDisplayListener());
        // Three columns.
        GridLayoutManager mLayoutManagerD = new GridLayoutManager(ApplicationLoader.appContext, 3);
        recyclerView.setLayoutManager(mLayoutManagerD);
        adapter = new FolderImageAdapter(this, imageLoader);
        recyclerView.setAdapter(adapter);
        // Replace the adapter's images with those of the selected album
        ArrayList<ContactLoader.ImageItem> folderImages = ContactLoader.albums.get(AppSettings.loadCount).images;
        // imageList is static, so clearing it drops whatever an earlier screen left there before
        // this album's images are copied in.
        FolderImageAdapter.imageList.clear();
        FolderImageAdapter.imageList.addAll(folderImages);
        FolderImageAdapter.imageList.size();
        adapter.notifyDataSetChanged();
        Uri mUri = Uri.parse("" + AppSettings.imageUri);


        mUri.toString();


    }

    /**
     * Back reopens the album list as a new PhotoDisplayActivity and then finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent cartIntent = new Intent(getApplicationContext(), PhotoDisplayActivity.class);
        startActivity(cartIntent);

        finish();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Back arrow: same path as the back key, reopening PhotoDisplayActivity and finishing.
     */
    public class ToPhotoDisplayListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            Intent cartIntent = new Intent(getApplicationContext(), PhotoDisplayActivity.class);
            startActivity(cartIntent);
            finish();
        }
    }

}

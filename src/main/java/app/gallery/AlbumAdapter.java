/*
 * Lists albums in a RecyclerView, each row showing a cover image loaded by Universal Image Loader,
 * the album name in a bundled font, and an image count queried from MediaStore by the album's
 * display name. The caller fills buckets, and each bind writes the queried count back into that
 * Album's imageCount. Tapping a row finds the album through the position stored in the row
 * container's tag, copies its name, count and cover uri into static AppSettings fields, opens
 * FolderImageActivity and finishes the hosting activity. Even and odd rows alternate between two
 * background drawables.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AppSettings;
import app.gallery2.AlbumLoader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

import lanrotra.myphotophonedailer.R;
import lanrotra.myphotophonedailer.gallery.FolderImageActivity;
import lanrotra.myphotophonedailer.gallery.PhotoDisplayActivity;
import lanrotra.myphotophonedailer.media.ApplicationLoader;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public AssetManager assets;
    public Context context;
    public ImageLoader imageLoader;
    /**
     * Returned for every position; only type 0 makes onCreateViewHolder build a new holder.
     */
    public int viewType = 0;
    /**
     * The most recently created holder; onCreateViewHolder returns it and onClick reads its count
     * text.
     */
    public AlbumViewHolder lastHolder = null;
    public ArrayList<AlbumLoader.Album> buckets = new ArrayList<AlbumLoader.Album>();

    public AlbumAdapter(Context context, ImageLoader imageLoader) {

        this.imageLoader = imageLoader;
        this.context = context;
        this.assets = context.getAssets();
        Log.e("fsdfsdf", "" + imageLoader);
    }

    @Override
    public int getItemCount() {
        return buckets.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // For any type other than 0 nothing is inflated and the previously created holder is
        // returned.
        if (viewType == 0) {

            view = LayoutInflater.from(ApplicationLoader.appContext).inflate(R.layout.item_album_list, parent, false);

            final AlbumViewHolder holder = new AlbumViewHolder(view);
            holder.thumbnail = view.findViewById(R.id.iv_coverphoto);
            holder.bucketNameView = (TextView) view.findViewById(R.id.tv_bucketname);
            holder.countView = (TextView) view.findViewById(R.id.tv_imae);
            holder.container = (LinearLayout) view.findViewById(R.id.linear);
            // This one adapter listens to every row's container, and onClick tells rows apart by
            // the position tag set in onBindViewHolder.
            holder.container.setOnClickListener(this);
            this.lastHolder = holder;
        }
        return this.lastHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AlbumViewHolder holder = (AlbumViewHolder) viewHolder;


        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, so a 1000x1000 cover takes
        // about 2 MB rather than 4 MB; power-of-2 sampling shrinks large images by halving before
        // decoding.
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
                .showImageOnLoading(android.R.color.transparent)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565);


        imageLoader.displayImage("" + buckets.get(position).cover.uri, holder.thumbnail, options.build());

        String albumName = buckets.get(position).name;
        Cursor imagecursor = null;
        int count = 0;
        try {
            // The selection matches only the display name, so albums with the same name in
            // different folders are counted together; only the row count of the result is used.
            imagecursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null, "bucket_display_name = ?", new String[]{albumName},
                    "datetaken DESC");

            // this is the count for bucket list
            if (imagecursor.getCount() > 0) {
                // With no matching rows, a null cursor or any exception, which the catch absorbs,
                // count stays 0.
                count = imagecursor.getCount();
            }
            imagecursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stored so onClick can hand the count on through AppSettings.bucketImageCount; an album
        // only gets a count once its row has been bound.
        buckets.get(position).imageCount = count;

        holder.bucketNameView.setText(buckets.get(position).name);
        holder.bucketNameView.setTypeface(Typeface.createFromAsset(assets, "fonts/AvenirLTStd-Medium.otf"));
        // The tag holds the position as an Integer; onClick turns it back into an index through
        // String.valueOf and Integer.parseInt.
        holder.container.setTag(position);
        holder.countView.setText(String.valueOf(count));

        // The "All Photos" entry shows AppSettings.allPhotosCount in place of the queried count.
        if ("All Photos".equals(buckets.get(position).name)) {
            holder.countView.setText(String.valueOf(AppSettings.allPhotosCount));
        }

        // Positions 0, 2, 4 use list_thumb_1 and positions 1, 3, 5 use list_thumb_2.
        if (position % 2 == 0) {
            holder.container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.list_thumb_1));
        } else {
            holder.container.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.list_thumb_2));
        }

    }

    @Override
    public void onClick(View view) {
        int clickId = view.getId();
        // This reads lastHolder, the most recently created row, not the row that was tapped.
        int clickedCount = Integer.parseInt(lastHolder.countView.getText().toString());
        if (clickId == R.id.linear) {
            // The cast throws ClassCastException unless the adapter was created with a
            // PhotoDisplayActivity as its context.
            Activity activity = (PhotoDisplayActivity) context;
            int bucketPosition = Integer.parseInt(String.valueOf(view.getTag()));
            String bucketName = buckets.get(Integer.parseInt(String.valueOf(view.getTag()))).name;
            int bucketImageCount = buckets.get(Integer.parseInt(String.valueOf(view.getTag()))).imageCount;
            Uri bucketCoverUri = buckets.get(Integer.parseInt(String.valueOf(view.getTag()))).cover.uri;
            // Remember the chosen album and open its images
            Intent intent = new Intent(activity, FolderImageActivity.class);
            // The chosen album travels through static AppSettings fields rather than intent
            // extras, so FolderImageActivity must read them from there.
            AppSettings.selectedAlbumIndex = bucketPosition;
            AppSettings.bucketName = bucketName;
            AppSettings.bucketImageCount = bucketImageCount;
            AppSettings.albumCoverUri = bucketCoverUri;
            activity.startActivity(intent);
            // Finishing drops the album list from the back stack once the folder screen starts.
            activity.finish();

        }
    }


    /**
     * Its view fields are filled in onCreateViewHolder, not in the constructor.
     */
    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView bucketNameView;
        public TextView countView;
        public LinearLayout container;

        public AlbumViewHolder(View view) {
            super(view);

        }
    }
}

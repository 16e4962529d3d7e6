/*
 * Shows the photos of one album as grid cells, each with a Glide-loaded thumbnail and a checkbox,
 * reading from a static photo list that this adapter never fills. Checking a photo behaves in two
 * ways, chosen by AppSettings.isRunning: when false the photo's uri becomes
 * AppSettings.cropSourceUri and CropImageActivity replaces the current activity; when true the uri
 * joins AppSettings.selectedUris, the counters selectedPhotoCount and checkedCount go up, and
 * FolderImageActivity.titleView shows the count. Unchecking undoes the add. Each item's selected
 * flag is restored onto the checkbox on every bind, so recycled cells show the right state.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AppSettings;
import app.gallery2.AlbumLoader;
import app.gallery2.DisplayUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import lanrotra.myphotophonedailer.CropImageActivity;
import lanrotra.myphotophonedailer.R;
import lanrotra.myphotophonedailer.gallery.FolderImageActivity;
import lanrotra.myphotophonedailer.media.ApplicationLoader;

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Static, so every PhotoAdapter instance and any other code share this one list.
     */
    public static ArrayList<AlbumLoader.PhotoItem> photos = new ArrayList<AlbumLoader.PhotoItem>();
    public int viewType = 0;
    public PhotoViewHolder lastHolder = null;
    public Context context;

    public PhotoAdapter(Context context, ImageLoader imageLoader) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    @SuppressLint("InlinedApi")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        if (viewType == 0) {
            try {
                view = LayoutInflater.from(ApplicationLoader.appContext).inflate(R.layout.row_video_grid, parent, false);
                final PhotoViewHolder holder = new PhotoViewHolder(view);
                this.lastHolder = holder;
                holder.cell = (FrameLayout) view.findViewById(R.id.flGridCell);
                // The cell's height is a third of the screen width, e.g. 360 px on a 1080 px wide
                // screen.
                holder.cell.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenWidth() / 3));

                holder.photo = (ImageView) view.findViewById(R.id.ivPhoto);
                holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox1);
                // Clicks reach the empty onClick below; the selection logic lives in the
                // checked-change listener set during binding.
                holder.checkBox.setOnClickListener(this);

            } catch (Exception e) {
            }

        }
        return this.lastHolder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final PhotoViewHolder viewHolder = (PhotoViewHolder) holder;


        new DisplayImageOptions.Builder()
                .showImageOnLoading(android.R.color.transparent)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // The uri is decoded as a bitmap and center-cropped to fill the cell; loading into a
        // recycled ImageView replaces its earlier request.
        Glide.with(context)
                .asBitmap()
                .load(photos.get(position).uri)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_launcher)
                )
                .into(viewHolder.photo);


        viewHolder.checkBox.setTag(position);
        // The old listener is removed first so that restoring this item's checked state does not
        // fire the previous item's listener and start a crop or change the counters.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        viewHolder.checkBox.setChecked(photos.get(position).selected);
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                photos.get(viewHolder.getAdapterPosition()).selected = isChecked;

                // The uri is parsed from the item's path string, and the same parsing on uncheck
                // yields an equal Uri, so remove and contains match what add stored.
                Uri photoUri = Uri.parse(photos.get(position).path);


                if (isChecked) {
                    // Outside running mode a single check goes straight to cropping that photo
                    // instead of adding to a selection.
                    if (!AppSettings.isRunning) {
                        AppSettings.cropSourceUri = photoUri;
                        Intent intent = new Intent(context, CropImageActivity.class);
                        intent.putExtra("isFromMain", true);
                        intent.putExtra("camera", "gallery");
                        AppSettings.isActive = true;
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    } else {
                        // selectedPhotoCount counts accepted selections, so at most 10 photos are taken. A
                        // check past that is refused: the item's selected flag and its checkbox
                        // are reset to false.
                        if (AppSettings.selectedPhotoCount < 10) {
                            // The uri is added before the counters rise; e.g. at a count of 9 the
                            // check is accepted and the count becomes 10, so the next check is
                            // refused.
                            AppSettings.selectedUris.add(photoUri);
                            ++AppSettings.selectedPhotoCount;
                            Toast.makeText(context, "Maximum ckecked", 2000).show();
                            ++AppSettings.checkedCount;
                            // The static FolderImageActivity.titleView must already be set, and it
                            // shows checkedCount.
                            FolderImageActivity.titleView.setText(String.valueOf(AppSettings.checkedCount));
                        } else {
                            Toast.makeText(context, "Maximum Select limit" + AppSettings.selectedPhotoCount, 2000).show();
                            photos.get(viewHolder.getAdapterPosition()).selected = false;
                            // This re-enters onCheckedChanged with isChecked false; the refused
                            // uri was not added, so the running-mode contains check leaves the
                            // counters unchanged.
                            compoundButton.setChecked(false);
                        }
                    }
                } else {
                    /** For unselect*/
                    if (!AppSettings.isRunning) {
                        // Here the counter is lowered and the uri removed without checking that it
                        // was selected.
                        --AppSettings.checkedCount;
                        AppSettings.selectedUris.remove(photoUri);
                    } else {
                        // In running mode the counters change only for a uri that was selected,
                        // which keeps selectedPhotoCount and checkedCount in step with selectedUris.
                        if (AppSettings.selectedUris.contains(photoUri)) {
                            Toast.makeText(context, "Maximum Unckeckedt", 2000).show();
                            AppSettings.selectedUris.remove(photoUri);
                            AppSettings.selectedPhotoCount--;
                            --AppSettings.checkedCount;
                            FolderImageActivity.titleView.setText(String.valueOf(AppSettings.checkedCount));
                        }
                    }
                }
            }
        });

    }

    /**
     * Receives the checkbox clicks but does nothing with them; all selection work happens in
     * onCheckedChanged.
     */
    @SuppressLint("ShowToast")
    @Override
    public void onClick(View view) {
    }


    /**
     * Its view fields are filled in onCreateViewHolder, not in the constructor.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView photo;
        public CheckBox checkBox;
        public FrameLayout cell;

        public PhotoViewHolder(View view) {
            super(view);

        }
    }
}

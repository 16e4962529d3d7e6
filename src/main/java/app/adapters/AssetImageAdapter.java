/*
 * Supplies grid cells that each show one image from the app's assets, loaded asynchronously by
 * Universal Image Loader. The constructor reads the real screen size, configures and initialises
 * the process-wide ImageLoader singleton and builds the display options, all of which getView
 * relies on. getView inflates or reuses a cell, points the shared holder at that cell's image
 * view, and asks the loader to fetch the path at that position from the same list that getCount
 * and getItem read.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

import lanrotra.myphotophonedailer.R;

public class AssetImageAdapter extends BaseAdapter {
    public AssetImageViewHolder holder;
    public LayoutInflater inflater;
    public FrameLayout.LayoutParams layoutParams;
    public Context context;
    public ArrayList<String> paths;
    public int screenWidth;
    public int screenHeight;
    public DisplayImageOptions displayOptions;


    @SuppressLint("NewApi")
    public AssetImageAdapter(Context context1, int layoutId,
                             ArrayList<String> imagePaths) {
        layoutParams = new FrameLayout.LayoutParams(screenWidth / 2 - screenWidth * 15 / 720,
                screenHeight / 2 - screenHeight * 230 / 1280);
        this.context = context1;
        this.paths = imagePaths;

        // getRealSize gives the full display size, including the areas used by system bars.
        WindowManager windowManager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        Point outPoint = new Point();
        windowManager.getDefaultDisplay().getRealSize(outPoint);
        screenWidth = outPoint.x;
        screenHeight = outPoint.y;
        layoutParams.setMargins(1, 1, 1, 1);

        // Configure the shared image loader
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Loader threads run two steps below normal priority, memory keeps one decoded size per
        // image, disk files are named by an MD5 of the URI, and the disk cache is capped at
        // 52,428,800 bytes. LIFO order serves the newest requests first, so cells just scrolled
        // into view load ahead of older queued ones.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context1)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024) // 50 Mb
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        imageLoader.init(config);

        // Display options for the grid images
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(0)
                .showImageForEmptyUri(0)
                .showImageOnFail(0)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();
    }


    @Override
    public int getCount() {
        return paths.size();
    }


    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    @SuppressLint("WrongConstant")
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            view = inflater
                    .inflate(R.layout.activity_img, parent, false);
            holder = new AssetImageViewHolder();
        }

        // The image view is looked up on every call so the holder points at this cell's view,
        // because a recycled cell reuses the holder left by the previous call.
        holder.imageView = (ImageView) view.findViewById(R.id.image123);

        String path = paths.get(position);

        ImageLoader.getInstance().displayImage("assets://" +
                path, holder.imageView, displayOptions);
        return view;
    }

    public static class AssetImageViewHolder {
        public ImageView imageView;
    }

}

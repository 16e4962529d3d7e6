/*
 * Adapter that shows one theme image per AppSettings item, loading each from the app's assets
 * through Universal Image Loader. The constructor stores the list in a static field, reads the
 * real screen size and configures the ImageLoader singleton. getView inflates or reuses
 * raw_item_themes and asks the loader to display the item's asset in iv1.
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
import java.util.List;

import lanrotra.myphotophonedailer.R;

@SuppressLint("NewApi")
public class ThemeAdapter extends BaseAdapter {


    public Context context;
    /**
     * Static, so every ThemeAdapter shares one list and each constructor replaces it.
     */
    public static List<AppSettings> items = new ArrayList<>();


    /**
     * Holds the image view of the row bound most recently.
     */
    public ImageView imageView;


    /*
    INTS
     */
    public int screenWidth;
    public int screenHeight;



    /*
    OTHER CLASSES
     */
    public LayoutInflater inflater;
    public DisplayImageOptions displayOptions;



    /*
    LAYOUT PARAMS
     */
    public android.widget.FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((screenWidth / 2) - ((15 * screenWidth) / 720), (screenHeight / 2) - ((230 * screenHeight) / 1280));


    public ThemeAdapter(Context context, List<AppSettings> themes) {
        items = themes;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;


        /*
        Getting screen dimensions
         */
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);


        Point size = new Point();
        // getRealSize gives the full display size, with the system bars counted in.
        wm.getDefaultDisplay().getRealSize(size);
        screenWidth = size.x;
        screenHeight = size.y;


        layoutParams.setMargins(1, 1, 1, 1);


        ImageLoader imageLoader = ImageLoader.getInstance();
        // Loader threads run below normal priority, the memory cache keeps one size per image,
        // disk files are named by MD5 in a 50 MB cache, and LIFO order loads the most recently
        // requested images first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024) // 50 Mb
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        imageLoader.init(config);
        // Images are cached in memory and on disk, the view is cleared before each load so a
        // recycled row doesn't keep the old theme, and decoding shrinks by powers of two to fit
        // the view.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .showImageForEmptyUri(0)
                .showImageOnFail(0)
                .showImageOnLoading(0)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)

                .build();
    }


    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the AppSettings item itself, not its position.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Reuses the old row when the list supplies one; only then is raw_item_themes skipped.
        if (view == null) {
            view = inflater.inflate(R.layout.raw_item_themes, null);
        }

        imageView = (ImageView) view.findViewById(R.id.iv1);
        // The asset path must be relative to the app's assets folder.
        ImageLoader.getInstance().displayImage("assets://" + items.get(position).assetPath, imageView, displayOptions);


        return view;
    }
}

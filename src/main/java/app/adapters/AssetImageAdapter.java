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
    public b.e.a.b.c_2 displayOptions;


    @SuppressLint("NewApi")
    public AssetImageAdapter(Context context1, int width,
                             ArrayList<String> path1) {
        layoutParams = new FrameLayout.LayoutParams(screenWidth / 2 - screenWidth * 15 / 720,
                screenHeight / 2 - screenHeight * 230 / 1280);
        this.context = context1;
        this.paths = path1;

        // this.context must already be assigned above, or this call throws NullPointerException.
        WindowManager w = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        Point outPoint = new Point();
        w.getDefaultDisplay().getRealSize(outPoint);
        screenWidth = outPoint.x;
        screenHeight = outPoint.y;
        layoutParams.setMargins(1, 1, 1, 1);

        // Configure the shared image loader
        b.e.a.b.d imageLoader = b.e.a.b.d.c();
        // The loader configuration is rebuilt every time an adapter is constructed.
        b.e.a.b.e.b_2 configBuilder = new b.e.a.b.e.b_2(context1);
        configBuilder.c(3);
        configBuilder.m = true;
        b.e.a.a.a.c.c_2 fileNameGenerator = new b.e.a.a.a.c.c_2();
        if (configBuilder.s != null) {
            b.e.a.c.c_2.e("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
        }
        configBuilder.t = fileNameGenerator;
        // 50 * 1024 * 1024 = 52,428,800 bytes.
        configBuilder.b(50 * 1024 * 1024);
        b.e.a.b.m.g processingOrder = b.e.a.b.m.g.LIFO;
        if (configBuilder.g_3 != null || configBuilder.h != null) {
            b.e.a.c.c_2.e("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        configBuilder.n = processingOrder;
        configBuilder.x = true;
        imageLoader.d(configBuilder.a());

        // Display options for the grid images
        b.e.a.b.c_2.b_2 optionsBuilder = new b.e.a.b.c_2.b_2();
        optionsBuilder.a = 0;
        optionsBuilder.b_4 = 0;
        optionsBuilder.c = 0;
        optionsBuilder.h = true;
        optionsBuilder.i = true;
        optionsBuilder.m = true;
        optionsBuilder.j = b.e.a.b.m.d.IN_SAMPLE_POWER_OF_2;
        displayOptions = optionsBuilder.b();
    }


    @Override
    public int getCount() {
        return paths.size();
    }


    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }


    /**
     * The position doubles as the id, so ids shift when paths changes.
     */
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
        // holder is a single field that is replaced only on inflation. imageView is looked up
        // again on every call so that it matches the row being bound.
        if (view == null) {
            view = inflater
                    .inflate(R.layout.activity_img, parent, false);
            holder = new AssetImageViewHolder();
            String k = paths.get(position);
        }

        holder.imageView = (ImageView) view.findViewById(R.id.image123);

        String path = paths.get(position);

        // The prefix is added here, so entries in paths must not carry it.
        b.e.a.b.d.c().b("assets://" +
                paths.get(position), holder.imageView, displayOptions);
        return view;
    }

    public static class AssetImageViewHolder {
        public ImageView imageView;
    }

}

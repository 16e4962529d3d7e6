/*
 * Builds rows that each show a StringPair's value as a title, the value's first character as a
 * subtitle, and a colored block, all in the font loaded once in the constructor. Rows are
 * recycled, and each getView call rebinds every view and reapplies the block's size and color.
 * Block colors come from this class's own static rotation counters, which advance on every getView
 * call, so a row drawn again after scrolling can get a different color.
 */
package app.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lanrotra.myphotophonedailer.R;

public class TextListAdapter extends ArrayAdapter {
    /**
     * These are the same 36 opaque ARGB colors as the contact list, but this class keeps its own
     * counters. Only indices 0 to 28 are read here.
     */
    public static int[] colors = {-14521120, -1092784, -1294214, -5552196, -12627531, -14575885, -10011977, -14273992, -8825528, -16611119, -16742021, -16757440, -13154481, -10453621, -16728876,
            -12434878, -10354454, -11922292, -6381922, -8825528, -2937041, -12756226, -12232092, -14983648, -37120, -10011977,
            -8708190, -16725933, -16540699, -720809,
            -769226, -16742021, -2818048, -16752540, -14606047,
            -16728155};
    public static int overflowColorIndex;
    public static int evenColorIndex = 0;
    public static int oddColorIndex = 5;
    public ArrayList<StringPair> items = new ArrayList<>();
    public AssetManager assets;
    public List<StringPair> data;
    public TextListViewHolder holder;
    public FrameLayout.LayoutParams layoutParams;
    public Context context;

    public Typeface typeface;
    public final Display display;
    public int height;

    public TextListAdapter(List<StringPair> data, Context context) {

        super(context, R.layout.simple_list_item_1, data);

        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/AvenirLTStd-Medium.otf");

        this.data = data;

        this.context = context;

        assets = context.getAssets();

        items.addAll(this.data);

        WindowManager windowManager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        Point outPoint = new Point();
        display = windowManager.getDefaultDisplay();
        display.getRealSize(outPoint);
        height = outPoint.y;

        // Every color block gets half the display width and a height of height/2 -
        // 330*height/1280. A 1280-pixel-tall screen gives 640 - 330 = 310 pixels, and a
        // 1920-pixel-tall screen gives 960 - 495 = 465.
        layoutParams = new FrameLayout.LayoutParams(display.getWidth() / 2,
                height / 2 - 330 * height / 1280);
        layoutParams.setMargins(1, 1, 1, 1);

    }


    /**
     * One view type for all rows, matching getViewTypeCount below; getView sets every part of a
     * recycled row again.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the layout parameters declared on the row's root
            // element.
            row = inflater.inflate(R.layout.simple_list_item_1, null);
            Log.e("Inside", "here--------------------------- In view1");
        } else {
            Log.e("Inside", "here--------------------------- In view2");
        }

        // A new holder is built on every call, whether the row is recycled or not, and stored in
        // the field.
        holder = new TextListViewHolder();

        holder.title = (TextView) row.findViewById(R.id.textView1);
        holder.colorBlock = (ImageView) row.findViewById(R.id.imageView1);
        holder.subtitle = (TextView) row.findViewById(R.id.textView3);

        holder.title.setText(data.get(position).value);

        TextView settings = (TextView) row.findViewById(R.id.textView2);


        holder.colorBlock.setLayoutParams(layoutParams);
        holder.title.setTypeface(typeface);
        holder.subtitle.setTypeface(typeface);
        settings.setTypeface(typeface);

        // An empty or null value shows no initial.
        holder.subtitle.setText(TextUtils.isEmpty(data.get(position).value) ? "" : data.get(position).value.substring(0,1));

        // Position 29 sets nothing here, and positions above 29 stop setting a color once
        // overflowColorIndex reaches 29. In every case the even/odd step below sets the color that
        // stays.
        if (position < 29) {
            holder.colorBlock.setBackgroundColor(
                    colors[position]);
        } else if (position > 29) {
            if (overflowColorIndex < 29) {
                holder.colorBlock.setBackgroundColor(
                        colors[overflowColorIndex]);
                overflowColorIndex++;
            }
        }

        // Even positions take colors[evenColorIndex] and odd positions take
        // colors[--oddColorIndex], so with fresh counters positions 0 to 3 get indices 0, 4, 1 and
        // 3.
        if ((position % 2) == 0) {
            holder.colorBlock.setBackgroundColor(
                    colors[evenColorIndex]);
            if (++evenColorIndex == 29) {
                evenColorIndex = 0;
            }
        } else {
            holder.colorBlock.setBackgroundColor(
                    colors[--oddColorIndex]);
            if (oddColorIndex == 0) {
                oddColorIndex = 29;
            }
        }

        return (row);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    public static class TextListViewHolder {
        public TextView subtitle;
        public ImageView colorBlock;
        public TextView title;
    }

}

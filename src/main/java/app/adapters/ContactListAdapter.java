/*
 * Builds rows for a contact list in which each item is either an alphabet header or a contact.
 * Each getView call inflates a row, loads the font from assets, binds a new holder, and then shows
 * either the header label or the contact layout. A contact with a photo URI has its picture loaded
 * by Glide. One without a photo gets its first letter over an oval whose color comes from static
 * rotation indices shared by every instance, so colors depend on the order of getView calls, not
 * only on position.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import lanrotra.myphotophonedailer.CircleImageView;
import lanrotra.myphotophonedailer.R;

public class ContactListAdapter extends ArrayAdapter implements Filterable,
        AbsListView.OnScrollListener {
    /**
     * Packed ARGB ints. All 36 are negative because their alpha byte is 0xFF, so every color is
     * opaque. The rotation in getView reads only indices 0 to 29.
     */
    public static int[] colors = {-14521120, -1092784, -1294214, -5552196, -12627531, -14575885, -10011977, -14273992, -8825528, -16611119, -16742021, -16757440, -13154481, -10453621, -16728876,
            -12434878, -10354454, -11922292, -6381922, -8825528, -2937041, -12756226, -12232092, -14983648, -37120, -10011977,
            -8708190, -16725933, -16540699, -720809,
            -769226, -16742021, -2818048, -16752540, -14606047,
            -16728155};
    /**
     * Starts at 0 and rises by one for each initials row above position 29 until it reaches 29.
     * Nothing in this class resets it, so later lists continue from where earlier ones stopped.
     */
    public static int overflowColorIndex;
    /**
     * Color index for even positions. It wraps from 29 back to 0, so even rows cycle through
     * colors 0 to 28.
     */
    public static int evenColorIndex = 0;
    /**
     * Decremented before each odd-position read, so the first odd row gets colors[4]. After index
     * 0 is read it jumps to 29, so the next odd row gets colors[28].
     */
    public static int oddColorIndex = 5;
    public ArrayList<Contact> items = new ArrayList<>();
    public AssetManager assets;
    /**
     * This is the same list handed to the superclass, and getView reads rows from it directly.
     */
    public List<Contact> contacts;
    public ContactViewHolder holder;
    public Context context;
    public Typeface typeface;


    public ContactListAdapter(List<Contact> contacts, Context context) {

        super(context, R.layout.lv_layout, contacts);

        assets = context.getAssets();

        this.contacts = contacts;

        this.context = context;

        items.addAll(contacts);
    }

    /**
     * Rows are never recycled, so getView always gets a null convertView and builds a fresh row;
     * one view type keeps an empty or growing list valid.
     */
    @Override
    public int getItemViewType(int position) {
        return AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public View getView(int position, View view, ViewGroup parent) {
        View row = view;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the layout parameters declared on the row's root
            // element.
            row = inflater.inflate(R.layout.lv_layout, null);
            Log.e("Inside", "here--------------------------- In view1");
        } else {
            Log.e("Inside", "here--------------------------- In view2");
        }

        typeface = Typeface.createFromAsset(assets, "fonts/AvenirLTStd-Medium.otf");

        // A fresh holder per call is enough because rows are not reused. The field holds only the
        // views of the latest row.
        holder = new ContactViewHolder();


        // Layout that holds the contact info
        holder.contactContainer = (LinearLayout) row
                .findViewById(R.id.showContact);

        // Layout that holds the alpha header
        holder.nameContainer = (LinearLayout) row.findViewById(R.id.naemWise);

        holder.initials = (TextView) row.findViewById(R.id.textView2);
        holder.nameLabel = (TextView) row.findViewById(R.id.name);
        holder.alphaLabel = (TextView) row.findViewById(R.id.TextView01);


        holder.initials.setTypeface(typeface);
        holder.nameLabel.setTypeface(typeface);
        holder.alphaLabel.setTypeface(typeface);
        // picture and circleImage are the same view (id pic) under two types. Glide loads into the
        // ImageView, and the oval background goes on the CircleImageView.
        holder.picture = (ImageView) row.findViewById(R.id.pic);
        holder.circleImage = (CircleImageView) row.findViewById(R.id.pic);

        // First decide which layout (alpha list header / contact info) you will need to show
        if (contacts.get(position).isHeader) {
            // Header rows need a non-null name, because it is upper-cased for the label.
            Contact contact = contacts.get(position);
            // Show the alpha header
            holder.contactContainer.setVisibility(View.GONE);
            holder.nameContainer.setVisibility(View.VISIBLE);
            holder.alphaLabel.setText(contact.name.toUpperCase());

        } else {
            // Show the contact info layout
            holder.contactContainer.setVisibility(View.VISIBLE);
            holder.nameContainer.setVisibility(View.GONE);


            Contact contact = contacts.get(position);
            holder.nameLabel.setText(contact.name);
            try {
                if (contact.photoUri != null) {
                    // Glide loads the photo asynchronously as a center-cropped bitmap and shows
                    // the launcher icon until it arrives.
                    Glide.with(context)
                            .asBitmap()
                            .load(contact.photoUri)
                            .apply(new RequestOptions()
                                    .centerCrop()
                                    .placeholder(R.mipmap.ic_launcher)
                            )
                            .into(holder.picture);


                } else {
                    holder.initials.setVisibility(View.VISIBLE);
                    // An empty or null name shows no initial.
                    holder.initials.setText(TextUtils.isEmpty(contact.name) ? "" : contact.name.substring(0, 1).toUpperCase());
                    ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
                    drawable.setIntrinsicHeight(100);
                    drawable.setIntrinsicWidth(100);
                    // This first color choice does not last, because the even/odd block below
                    // always sets the same paint again. Its lasting effect is to advance
                    // overflowColorIndex for positions above 29.
                    if (position < 29) {
                        drawable.getPaint().setColor(colors[position]);
                        holder.circleImage.setBackground(drawable);
                    } else if (position > 29) {
                        if (overflowColorIndex < 29) {
                            drawable.getPaint().setColor(
                                    colors[overflowColorIndex]);
                            holder.circleImage.setBackground(drawable);
                            overflowColorIndex++;
                        }
                    } else {
                        drawable.getPaint().setColor(colors[position]);
                        holder.circleImage.setBackground(drawable);
                    }

                    // With fresh statics, positions 0, 1, 2 and 3 get colors[0], colors[4],
                    // colors[1] and colors[3], and each call moves the counters on.
                    if ((position % 2) == 0) {
                        drawable.getPaint().setColor(
                                colors[evenColorIndex]);
                        holder.circleImage.setBackground(drawable);
                        if (++evenColorIndex == 29) {
                            evenColorIndex = 0;
                        }
                    } else {
                        drawable.getPaint().setColor(
                                colors[--oddColorIndex]);
                        holder.circleImage.setBackground(drawable);
                        if (oddColorIndex == 0) {
                            oddColorIndex = 29;
                        }
                    }
                }
            } catch (OutOfMemoryError error) {
                // If an OutOfMemoryError is thrown while the picture or badge is being set up, the
                // launcher icon is shown instead. Context.getDrawable needs API 21, which matches
                // the TargetApi annotation.
                holder.picture.setImageDrawable(context.getDrawable(R.mipmap.ic_launcher));
                error.printStackTrace();
            }
        }
        return (row);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    public static class ContactViewHolder {

        public TextView initials;
        public TextView nameLabel;
        public TextView alphaLabel;
        public LinearLayout contactContainer;
        public LinearLayout nameContainer;
        public ImageView picture;
        public CircleImageView circleImage;
    }

}

/*
 * BaseAdapter over a list of Contact rows shown with lv_layout: getCount reads contacts directly,
 * and getView shows either a header label or a contact with its Glide-loaded photo or with a
 * colored initial circle. filter(String) narrows contacts in place from the allContacts copy made
 * in the constructor, then notifies the list. Circle colors come from static counters of this
 * class that every bind advances, so a row's color depends on the order rows are bound, not on the
 * contact.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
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
import android.widget.BaseAdapter;
import android.widget.Filter;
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

public class ContactBaseAdapter extends BaseAdapter implements AbsListView.OnScrollListener, Filterable {

    public Context context;
    /**
     * The rows shown; getCount and getView read it, and filter clears and refills this same list
     * object.
     */
    public List<Contact> contacts;
    public Typeface typeface;
    /**
     * Full row list copied once in the constructor; filter builds each result from it.
     */
    public ArrayList<Contact> allContacts = new ArrayList<Contact>();

    public static int[] colors = new int[]{-14521120, -1092784, -1294214, -5552196, -12627531, -14575885,
            -10011977, -14273992, -8825528, -16611119, -16742021, -16757440, -13154481, -10453621,
            -16728876, -12434878, -10354454, -11922292, -6381922, -8825528, -2937041, -12756226,
            -12232092, -14983648, -37120, -10011977, -8708190, -16725933, -16540699, -720809,
            -769226, -16742021, -2818048, -16752540, -14606047, -16728155};

    /**
     * Static and shared by all instances: advances by one per even-position bind through 0..28,
     * wrapping to 0.
     */
    public static int evenColorIndex = 0;
    /**
     * Decremented before use, so the first odd-position bind uses colors[4]; after reaching 0 it
     * resets to 29, giving colors[28] next.
     */
    public static int oddColorIndex = 5;
    /**
     * Counts binds past position 29, from 0 up to 29; at 29 that branch stops setting a color.
     */
    public static int extraColorIndex;
    public AssetManager assets;
    public ViewHolder holder;


    public ContactBaseAdapter(

            List<Contact> contacts

            , Context context) {

        this.assets = context.getAssets();

        this.contacts = contacts;
        this.context = context;

        allContacts.addAll(contacts);

    }


    @Override
    public int getCount() {
        // Follows contacts, so it shrinks and grows with filter.
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the Contact; the row itself is
        // contacts.get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when filtering moves it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;

        // With no recycled row, lv_layout is inflated; a reused row keeps its old state, so every
        // branch below resets visibility, image and background.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.lv_layout, null);
            Log.e("Inside", "here---------------------------" + " In view1");
        } else {
            view = convertView;
            Log.e("Inside", "here---------------------------" + " In view2");
        }
        typeface = Typeface.createFromAsset(assets, "fonts/AvenirLTStd-Medium.otf");

        /*
        * getting views ids and create it's object
        * */
        holder = new ViewHolder();
        holder.contactLayout = (LinearLayout) view.findViewById(R.id.showContact);
        holder.nameWiseLayout = (LinearLayout) view.findViewById(R.id.naemWise);
        holder.initialText = (TextView) view.findViewById(R.id.textView2);
        holder.nameText = (TextView) view.findViewById(R.id.name);
        holder.headerText = (TextView) view.findViewById(R.id.TextView01);
        holder.initialText.setTypeface(typeface);
        holder.nameText.setTypeface(typeface);
        holder.headerText.setTypeface(typeface);
        holder.picture = (ImageView) view.findViewById(R.id.pic);
        // Same id as picture, so both fields refer to one view, which carries a photo as its
        // drawable or the circle as its background.
        holder.circleImage = (CircleImageView) view.findViewById(R.id.pic);

        // A header row hides the contact part and shows its name, upper-cased, as a section label.
        if (contacts.get(position).isHeader) {

            Contact header = contacts.get(position);
            holder.contactLayout.setVisibility(View.GONE);
            holder.nameWiseLayout.setVisibility(View.VISIBLE);

            holder.headerText.setText(header.name.toUpperCase());

        } else {

            holder.contactLayout.setVisibility(View.VISIBLE);
            holder.nameWiseLayout.setVisibility(View.GONE);

            Contact contact = contacts.get(position);

            holder.nameText.setText(contact.name);

            try {
                if (contact.photoUri == null) {
                    // A recycled row may still hold another contact's photo or its pending load.
                    Glide.with(context).clear(holder.picture);
                    holder.picture.setImageDrawable(null);
                    holder.initialText.setVisibility(View.VISIBLE);
                    // Takes the first character of the name; an empty or null name shows none.
                    holder.initialText.setText(TextUtils.isEmpty(contact.name) ? "" : contact.name.substring(0, 1).toUpperCase());


                    // A new 100 by 100 oval per bind, colored below and set as the circle's
                    // background.
                    ShapeDrawable oval = new ShapeDrawable(new OvalShape());
                    oval.setIntrinsicHeight(100);
                    oval.setIntrinsicWidth(100);


                    // First pick: positions 0..28 use colors[position], position 29 uses
                    // colors[29], and later positions use colors[extraColorIndex] while it is
                    // below 29.
                    if (position < 29) {
                        oval.getPaint().setColor(
                                colors[position]);
                        holder.circleImage.setBackground(oval);
                    } else if (position > 29) {
                        if (extraColorIndex < 29) {
                            oval.getPaint().setColor(
                                    colors[extraColorIndex]);
                            holder.circleImage.setBackground(oval);
                            extraColorIndex++;
                        }

                    } else {
                        oval.getPaint().setColor(
                                colors[position]);
                        holder.circleImage.setBackground(oval);
                    }


                    // Second pick, reached on every such bind, so it sets the color the oval ends
                    // with. Example: binding positions 0, 1 and 2 first gives colors[0], colors[4]
                    // and colors[1].
                    if (position % 2 == 0) {
                        oval.getPaint().setColor(
                                colors[evenColorIndex]);

                        holder.circleImage.setBackground(oval);


                        evenColorIndex++;

                        if (evenColorIndex == 29) {
                            evenColorIndex = 0;
                        }

                    } else {
                        oddColorIndex--;
                        oval.getPaint().setColor(
                                colors[oddColorIndex]);

                        holder.circleImage.setBackground(oval);

                        if (oddColorIndex == 0) {
                            oddColorIndex = 29;
                        }

                    }
                } else {
                    // A recycled row may still show another contact's initial and circle.
                    holder.initialText.setVisibility(View.GONE);
                    holder.circleImage.setBackground(null);
                    // Glide loads the photo as a center-cropped bitmap, with the launcher icon
                    // shown until it is ready.
                    Glide.with(context)
                            .asBitmap()
                            .load(contact.photoUri)
                            .apply(new RequestOptions()
                                    .centerCrop()
                                    .placeholder(R.mipmap.ic_launcher)
                            )

                            .into(holder.picture);
                }
            } catch (OutOfMemoryError e) {
                // Running out of memory while binding the picture leaves the launcher icon in the
                // view.
                holder.picture.setImageDrawable(context.getDrawable(R.mipmap.ic_launcher));

                e.printStackTrace();
            }

        }

        return view;
    }

    /**
     * Keeps the contacts whose name contains the text, case ignored, in the shown list itself, so
     * every list that is this same Vector stays in step; empty text shows all rows again.
     */
    public void filter(String text) {
        // Both sides are lower-cased, so the match ignores case: "ANN" finds "Joanne".
        String query = text.toLowerCase();
        contacts.clear();
        for (Contact contact : allContacts) {
            // With a query, header rows and contacts with no name are left out, so results carry
            // no section labels; an empty query brings back every row, headers included, in its
            // first order.
            if (query.length() == 0 || (!contact.isHeader && contact.name != null && contact.name.toLowerCase().contains(query))) {
                contacts.add(contact);
            }
        }
        // contacts was changed in place, so the list must be told to rebind.
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Offers no Filter object; searching goes through filter(String).
        return null;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    public static class ViewHolder {
        public TextView initialText;
        public TextView nameText;
        public TextView headerText;
        public LinearLayout contactLayout;
        public LinearLayout nameWiseLayout;
        public ImageView picture;
        public CircleImageView circleImage;
    }

}

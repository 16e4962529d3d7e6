/*
 * Binds Contact rows to the lv_layout list item through ArrayAdapter, which takes its count and
 * items from the same list held in contacts. Each getView call inflates or reuses a row, then
 * shows either a header label or a contact's name with its photo, loaded by Glide, or with a
 * colored circle holding the name's first letter. Circle colors come from static counters that
 * every instance shares and that each bind advances, so the color a row gets depends on the order
 * rows are bound. filter(String) rebuilds contacts from the allContacts copy and refreshes the
 * list.
 */
package app.adapters;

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

/**
 * Same row binding as ContactBaseAdapter, but count and items come from ArrayAdapter.
 */
public class ContactArrayAdapter extends ArrayAdapter implements AbsListView.OnScrollListener, Filterable {

    public Context context;
    /**
     * The same list object handed to super, so changing it here, as filter does, changes what
     * ArrayAdapter counts and returns.
     */
    public List<Contact> contacts;
    public Typeface typeface;
    /**
     * Copy of the rows taken in the constructor; filter matches against it, so rows that one
     * filter call drops can come back on the next.
     */
    public ArrayList<Contact> allContacts = new ArrayList<>();

    public static int[] colors = new int[]{-14521120, -1092784, -1294214, -5552196, -12627531, -14575885,
            -10011977, -14273992, -8825528, -16611119, -16742021, -16757440, -13154481, -10453621,
            -16728876, -12434878, -10354454, -11922292, -6381922, -8825528, -2937041, -12756226,
            -12232092, -14983648, -37120, -10011977, -8708190, -16725933, -16540699, -720809,
            -769226, -16742021, -2818048, -16752540, -14606047, -16728155};

    /**
     * Static, so one counter serves every instance; it steps through 0..28 over even-position rows
     * and wraps to 0 after 28.
     */
    public static int evenColorIndex = 0;
    /**
     * Decremented before use, so the first odd-position row gets colors[4]; once it reaches 0 it
     * jumps to 29, and the next odd row gets colors[28].
     */
    public static int oddColorIndex = 5;
    /**
     * Starts at 0 and rises once per bound row past position 29 until it reaches 29, after which
     * that branch sets no color.
     */
    public static int extraColorIndex;
    public AssetManager assets;
    public ViewHolder holder;


    /**
     * allContacts is filled from the passed list once, here; rows added to contacts later are
     * dropped by the next filter call.
     */
    public ContactArrayAdapter(

            List<Contact> contacts

            , Context context) {
        super(context, R.layout.lv_layout, contacts);

        this.assets = context.getAssets();

        this.contacts = contacts;
        this.context = context;

        allContacts.addAll(contacts);

    }




    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;
        typeface = Typeface.createFromAsset(assets, "fonts/AvenirLTStd-Medium.otf");

        // A null convertView means there is no row to recycle, so lv_layout is inflated; otherwise
        // an old row is rebound, which is why each branch below resets visibility, image and
        // background.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.lv_layout, null);
            Log.e("Inside", "here---------------------------" + " In view1");
        } else {
            view = convertView;
            Log.e("Inside", "here---------------------------" + " In view2");
        }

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
        // Same id as picture, so both fields name one view: a photo goes on it as its drawable and
        // the circle as its background.
        holder.circleImage = (CircleImageView) view.findViewById(R.id.pic);

        // Header rows hide the contact part and show only the name, upper-cased, as a section
        // label.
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
                    // An empty or null name shows no initial.
                    holder.initialText.setText(TextUtils.isEmpty(contact.name) ? "" : contact.name.substring(0, 1).toUpperCase());


                    // A fresh 100 by 100 oval on each bind; the branches below set its paint color
                    // and make it the circle's background.
                    ShapeDrawable oval = new ShapeDrawable(new OvalShape());
                    oval.setIntrinsicHeight(100);
                    oval.setIntrinsicWidth(100);


                    // First pick: positions 0..28 take colors[position], position 29 takes
                    // colors[29], and later positions take colors[extraColorIndex] while that
                    // index is below 29.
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


                    // Second pick, run on every call that reaches this point, so its color is the
                    // one the oval keeps. Example: binding positions 0, 1 and 2 first gives
                    // colors[0], colors[4] and colors[1].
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
                    // Loads the photo as a bitmap, center-cropped into the view, with the launcher
                    // icon shown until it arrives.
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
                // If binding the picture runs out of memory, the launcher icon is put in the view.
                holder.picture.setImageDrawable(context.getDrawable(R.mipmap.ic_launcher));

                e.printStackTrace();
            }

        }

        return view;
    }



    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Shows the contacts whose number, its digits, * and # alone, contains the typed text, all of
     * them when nothing is typed.
     */
    public void filter(String text) {
        contacts.clear();
        for (Contact contact : allContacts) {
            // Numbers are compared with every character but digits, * and # removed: "+1 (555)
            // 010-2" becomes "15550102", so typing "5550" matches it.
            if (text.length() == 0 || contact.number.replaceAll("[^0-9*#]", "").contains(text)) {
                contacts.add(contact);
            }
        }
        // contacts was changed in place rather than through ArrayAdapter's own add or clear
        // methods, so the list is told to rebind here.
        notifyDataSetChanged();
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

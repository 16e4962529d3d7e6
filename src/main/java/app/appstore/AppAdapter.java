/*
 * Binds a list of NamedEntry items to rows of a BaseAdapter list, showing each entry's name and
 * loading its iconUrl into an ImageView with Glide, with the launcher icon as placeholder. Rows
 * are recycled through a ViewHolder kept in the row's tag, so the child views are looked up only
 * when a new row is inflated.
 */
package app.appstore;

import android.app.Activity;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.NamedEntry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import lanrotra.myphotophonedailer.R;

public class AppAdapter extends BaseAdapter {

    public Activity activity;
    public ArrayList<NamedEntry> items = new ArrayList<>();

    public AppAdapter(Activity act, ArrayList<NamedEntry> data) {
        activity = act;
        // The adapter keeps a reference to the caller's list rather than a copy, so getCount and
        // getView read whatever that list holds at the time they are called.
        this.items = data;
        LayoutInflater mInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        new SparseBooleanArray(data.size());
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position, so an entry's id changes whenever entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means there is no recycled row; attachToRoot is false because the
        // list attaches the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_appstore, parent, false);
            holder = new ViewHolder();
            holder.logo = (ImageView) convertView.findViewById(R.id.imglogo);
            holder.name = (TextView) convertView.findViewById(R.id.txtname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(items.get(position).name);
        holder.name.setSelected(true);

        // Load the logo image, showing the launcher icon as placeholder
        String logoUrl = items.get(position).iconUrl;
        // Glide ties the request to the activity's lifecycle, and loading into a recycled
        // ImageView replaces the request it still had from its previous row.
        Glide.with(activity)
                .load(logoUrl)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher))
                .into(holder.logo);


        return convertView;
    }

    public class ViewHolder {
        public TextView name;
        public ImageView logo;
    }

}

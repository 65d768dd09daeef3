/*
 * BaseAdapter that lists AppItem entries, showing each one's name and a Glide-loaded logo with a
 * launcher-icon placeholder. Rows are recycled through a view holder stored in the view's tag. The
 * item list is held by reference, and an item's id is its position. No click handling is set on
 * rows in this adapter.
 */
package tvremote.statussaverforwhatsapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import tvremote.statussaverforwhatsapp.R;
import tvremote.statussaverforwhatsapp.moreapps.model.AppItem;

public class AppListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater = null;
    SparseBooleanArray checkedItems = null;
    ArrayList<AppItem> items = new ArrayList<>();

    public AppListAdapter(Activity activity, ArrayList<AppItem> items) {
        this.activity = activity;
        this.items = items;
        // getView inflates through LayoutInflater.from instead of this inflater.
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Sized from the item count at construction, so a null list fails here.
        this.checkedItems = new SparseBooleanArray(this.items.size());
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AppListViewHolder holder;
        // A row is inflated from list_appstore only when nothing is recycled. Recycled rows reuse
        // the holder from their tag, so that tag must be an AppListViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.list_appstore, parent, false);
            holder = new AppListViewHolder();
            holder.logoView = convertView.findViewById(R.id.imgLogo);
            holder.nameView = convertView.findViewById(R.id.txtName);
            holder.installView = convertView.findViewById(R.id.tv_install);
            convertView.setTag(holder);
        } else {
            holder = (AppListViewHolder) convertView.getTag();
        }
        holder.nameView.setText(this.items.get(position).getName());
        // Selecting the name view lets a marquee-style TextView scroll text that does not fit.
        holder.nameView.setSelected(true);
        DrawableTypeRequest<String> glideRequest = Glide.with(this.activity).load(this.items.get(position).getLogoUrl());
        // The launcher icon shows until the logo loads, and the image is scaled with fitCenter
        // only.
        glideRequest.placeholder(R.drawable.ic_launcher);
        glideRequest.fitCenter();
        glideRequest.into(holder.logoView);
        return convertView;
    }

    /**
     * As a non-static inner class, each holder also keeps a reference to the adapter that created
     * it.
     */
    public class AppListViewHolder {
        ImageView logoView;
        TextView nameView;
        TextView installView;

        public AppListViewHolder() {
        }
    }
}

/*
 * BaseAdapter that shows AppItem entries in a grid. Each cell shows the item's name, its logo
 * loaded through Glide with a launcher-icon placeholder, and an install label that opens the
 * item's link through InstallClickListener. Cells are recycled through a view holder kept in the
 * view's tag. The item list is held by reference, and an item's id is its position.
 */
package tvremote.statussaverforwhatsapp.adapters;

import android.app.Activity;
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

public class AppGridAdapter extends BaseAdapter {
    Activity activity = null;
    SparseBooleanArray checkedItems = null;
    ArrayList<AppItem> items = new ArrayList<>();

    public AppGridAdapter(Activity activity, ArrayList<AppItem> items) {
        this.activity = activity;
        this.items = items;

        // Sized from the item count at construction, so the list passed in must not be null.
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
        AppGridViewHolder holder;
        // A new cell is inflated and its child views cached in a holder only when there is no
        // recycled view. Otherwise the holder is taken from the tag, so every recycled view here
        // must carry an AppGridViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.list_appstore1, parent, false);
            holder = new AppGridViewHolder();
            holder.logoView = convertView.findViewById(R.id.imglogo);
            holder.nameView = convertView.findViewById(R.id.txtname);
            holder.installView = convertView.findViewById(R.id.tv_install);
            convertView.setTag(holder);
        } else {
            holder = (AppGridViewHolder) convertView.getTag();
        }
        holder.nameView.setText(this.items.get(position).getName());
        // Selecting the name view is what lets a marquee-ellipsized TextView scroll long names.
        holder.nameView.setSelected(true);
        DrawableTypeRequest<String> glideRequest = Glide.with(this.activity).load(this.items.get(position).getLogoUrl());
        glideRequest.centerCrop();
        glideRequest.placeholder(R.drawable.ic_launcher);
        glideRequest.fitCenter();
        glideRequest.into(holder.logoView);
        // A new listener with the current position is set on each bind, so a recycled cell's
        // install label follows the item it now shows.
        holder.installView.setOnClickListener(new InstallClickListener(this, position));
        return convertView;
    }

    /**
     * Caches a cell's logo, name and install views so that recycled cells skip findViewById.
     */
    static class AppGridViewHolder {
        ImageView logoView;
        TextView nameView;
        TextView installView;

        public AppGridViewHolder() {
        }
    }
}

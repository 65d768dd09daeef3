/*
 * BaseAdapter over three parallel string lists: ids gives the item count, titles gives each cell's
 * label and imageUrls gives the logo loaded through Glide. Cells reuse a view holder kept in the
 * view's tag. getItem and getItemId both return the position rather than any list entry.
 */
package tvremote.statussaverforwhatsapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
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

public class SplashAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    SparseBooleanArray checkedItems = null;

    // Lists to hold data
    ArrayList<String> ids = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<String> imageUrls = new ArrayList<>();

    // Screen dimensions
    int screenWidth;

    /**
     * The arguments come in the order ids, imageUrls, titles, unlike the field order. All three
     * lists are kept by reference. titles and imageUrls must hold at least as many entries as ids,
     * or getView throws IndexOutOfBoundsException.
     */
    public SplashAdapter(Activity activity, ArrayList<String> ids, ArrayList<String> imageUrls, ArrayList<String> titles) {
        this.activity = activity;
        this.ids = ids;
        this.titles = titles;
        this.imageUrls = imageUrls;

        // Initialize LayoutInflater
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Initialize SparseBooleanArray for checked items
        this.checkedItems = new SparseBooleanArray(this.ids.size());
    }

    public int getCount() {
        return ids.size();
    }

    public Object getItem(int position) {
        // Returns the boxed position, so callers get an Integer and not an id, title or URL.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Get screen dimensions
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // screenWidth is overwritten from the current display metrics on every bind, so after a
        // rotation it holds the new width once a cell is drawn.
        screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        SplashViewHolder holder;
        // A cell is inflated from list_appstore_splace only when none is recycled. Otherwise the
        // holder stored in the tag is reused, so that tag must be a SplashViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_appstore_splace, parent, false);
            holder = new SplashViewHolder();
            holder.logoView = convertView.findViewById(R.id.imgLogo);
            holder.titleView = convertView.findViewById(R.id.txtName);
            convertView.setTag(holder);
        } else {
            holder = (SplashViewHolder) convertView.getTag();
        }

        // Set title text
        holder.titleView.setText(titles.get(position));

        // Load the logo image
        DrawableTypeRequest<String> request = Glide.with(activity).load(imageUrls.get(position));
        request.centerCrop();
        request.placeholder(R.drawable.ic_launcher);
        request.fitCenter();
        request.into(holder.logoView);

        // A garbage collection is requested on every bind, and the runtime may treat it only as a
        // hint.
        System.gc();
        return convertView;
    }

    /**
     * Holds a cell's logo and title views so that recycled cells avoid findViewById.
     */
    static class SplashViewHolder {
        ImageView logoView;
        TextView titleView;

        public SplashViewHolder() {
        }
    }
}

/*
 * RecyclerView adapter for saved media cards. Each bound row shows its item through Glide and
 * shows a play overlay only for ".mp4" URIs. It attaches preview, delete and share listeners that
 * capture the adapter, the item, its File and its position. The items list and context are
 * package-visible so those listeners can read them, and DeleteConfirmListener removes entries from
 * the same list.
 */
package tvremote.statussaverforwhatsapp;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {
    Context context;
    /**
     * This list is not copied: the adapter and DeleteConfirmListener both change the caller's
     * ArrayList.
     */
    ArrayList<MediaItem> items;

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        ImageView mainImage;
        ImageView playButton;
        ImageView shareButton;
        ImageView deleteButton;

        public MediaViewHolder(View view) {
            super(view);
            this.mainImage = view.findViewById(R.id.mainImageView);
            this.playButton = view.findViewById(R.id.playButtonImage);
            this.shareButton = view.findViewById(R.id.shareID);
            this.deleteButton = view.findViewById(R.id.deleteID);
        }
    }

    public MediaAdapter(Context context, ArrayList<MediaItem> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(MediaViewHolder mediaViewHolder, int i) {
        MediaItem mediaItem = (MediaItem) this.items.get(i);
        File file = new File(Uri.parse(mediaItem.getUri().toString()).getPath());
        ImageView imageView;
        int visibility;
        // The play overlay is shown only for videos.
        if (mediaItem.getUri().toString().endsWith(".mp4")) {
            imageView = mediaViewHolder.playButton;
            visibility = 0;
        } else {
            imageView = mediaViewHolder.playButton;
            // 4 is View.INVISIBLE, which hides the icon but keeps its space in the layout; 0 above
            // is View.VISIBLE.
            visibility = 4;
        }
        imageView.setVisibility(visibility);

        // Glide loads both images and videos from the URI, so a video card shows a frame as its
        // thumbnail.
        Glide.with(this.context).load(mediaItem.getUri()).into(mediaViewHolder.mainImage);
        mediaViewHolder.mainImage.setOnClickListener(new PreviewClickListener(this, mediaItem, file));
        // The delete listener keeps the bind-time index i, which stays correct only as long as the
        // row is rebound after earlier items are removed.
        mediaViewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, i));
        mediaViewHolder.shareButton.setOnClickListener(new ShareClickListener(this, file, mediaItem));
    }

    /**
     * Shows the items again after the list was rebuilt.
     */
    public void refreshItems() {
        notifyDataSetChanged();
    }

    public MediaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null parent, the layout_ attributes on the card's root element are not applied.
        return new MediaViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_row, null, false));
    }
}

/*
 * Shows the files saved in the AVDApp folder of external storage as a two-column grid, newest
 * first. onCreateView finds the grid and swipe layout, then wires RefreshListener, which calls
 * setupRecyclerView again to rebuild the list from disk. onPause and onResume apply a
 * layout-manager state from the static savedState bundle when it holds one.
 */
package tvremote.statussaverforwhatsapp;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class VideoListFragment extends android.support.v4.app.Fragment {

    private final String recyclerStateKey;
    static private Bundle savedState;

    private RecyclerView.LayoutManager layoutManager;

    SwipeRefreshLayout refreshLayout;

    public VideoListFragment() {
        recyclerStateKey = "recycler_state";
    }

    private RecyclerView recyclerView;
    private MediaAdapter adapter;

    /**
     * Every folder entry becomes an item, subfolders included, labelled by its place after
     * sorting: the newest is "Saved Stories: 1", the next "Saved Stories: 2".
     */
    private ArrayList<MediaItem> loadVideoItems() {
        final ArrayList<MediaItem> items = new ArrayList<>();

        // listFiles returns null if the folder is missing or unreadable, which lists nothing.
        files = (new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AVDApp")).listFiles();
        if (files == null) {
            return items;
        }
        Arrays.sort(files, new FileDateComparator(this));
        for (int i = 0; i < files.length; i++) {
            File file = files[i];

            MediaItem item = new MediaItem();
            item.setLabel("Saved Stories: " + (i + 1));
            item.setTitle(file.getName());
            item.setUri(Uri.fromFile(file));
            item.setPath(files[i].getAbsolutePath());
            items.add(item);
        }

        return items;
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * Creates a fresh layout manager and adapter on each call, so a refresh replaces the whole
     * list; recyclerView must already be set by onCreateView.
     */
    final void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager( layoutManager );

        adapter = new MediaAdapter(getActivity(), loadVideoItems());
        recyclerView.setAdapter(adapter);
        adapter.refreshItems();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each guard returns early, so nothing is applied unless savedState, the view and its
        // layout manager all exist.
        if (savedState == null)
            return;
        if (recyclerView == null)
            return;
        Parcelable state = savedState.getParcelable(recyclerStateKey);
        if (recyclerView.getLayoutManager() == null)
            return;

        recyclerView.getLayoutManager().onRestoreInstanceState(state);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (savedState == null)
            return;

        Parcelable state = savedState.getParcelable(recyclerStateKey);
        // Unlike onPause(), no null checks here; assumes the view and layout manager exist.
        recyclerView.getLayoutManager().onRestoreInstanceState(state);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);

        this.recyclerView = view.findViewById(R.id.recycler_view);

        refreshLayout = view.findViewById(R.id.swipeRecyclerView);

        // Both setup calls use the views found above, so they must come after the lookups.
        setupRefresh();
        setupRecyclerView();
        return view;
    }

    /**
     * The latest folder listing, newest first, or null when the folder could not be read.
     */
    private File[] files;

}

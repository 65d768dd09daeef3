// Stand-in for the support library's RecyclerView. Rows are made and bound from the adapter in a scrolling grid with the
// layout manager's number of columns, and follow the adapter's change notifications.
package android.support.v7.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {

    public abstract static class Adapter<VH extends ViewHolder> {

        final List<Runnable> observers = new ArrayList<>();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        private void changed() {
            for (Runnable observer : observers) observer.run();
        }

        public final void notifyDataSetChanged() {
            changed();
        }

        /**
         * Like every notify here, this refreshes the whole grid; the support adapter updates just
         * the given positions and animates the change.
         */
        public final void notifyItemRemoved(int position) {
            changed();
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            changed();
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {

        final int spanCount;
        RecyclerView recyclerView;

        LayoutManager(int spanCount) {
            this.spanCount = spanCount;
        }

        public void onRestoreInstanceState(Parcelable state) {
            if (state != null && recyclerView != null) recyclerView.rows.restore(state);
        }
    }

    /** The grid that shows the rows. */
    private static final class Rows extends GridView {
        Rows(Context context) {
            super(context);
        }

        void restore(Parcelable state) {
            onRestoreInstanceState(state);
        }
    }

    /** Hands the adapter's rows to the grid, keeping each row's holder in its view's tag. */
    private static final class Bridge<VH extends ViewHolder> extends BaseAdapter {

        final Adapter<VH> adapter;

        Bridge(Adapter<VH> adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            VH holder;
            if (convertView == null) {
                holder = adapter.onCreateViewHolder(parent, 0);
                holder.itemView.setTag(holder);
            } else {
                holder = (VH) convertView.getTag();
            }
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    final Rows rows;
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new Rows(context);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
        rows.setNumColumns(layoutManager.spanCount);
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public <VH extends ViewHolder> void setAdapter(Adapter<VH> adapter) {
        Bridge<VH> bridge = new Bridge<>(adapter);
        // Clearing drops the observer of any other RecyclerView showing this adapter, so only the
        // latest one follows its changes; the support adapter keeps one observer per RecyclerView.
        adapter.observers.clear();
        adapter.observers.add(bridge::notifyDataSetChanged);
        rows.setAdapter(bridge);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }
}

// Stand-in for the support library's RecyclerView, with the shortened adapter (a_2) and holder (x)
// members the app calls. Rows are made and bound from the adapter in a scrolling grid with the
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

    public abstract static class a_2<VH extends x> {

        final List<Runnable> observers = new ArrayList<>();

        /** getItemCount */
        public abstract int a();

        /** onCreateViewHolder */
        public abstract VH b(ViewGroup parent, int viewType);

        /** onBindViewHolder */
        public abstract void b(VH holder, int position);

        private void changed() {
            for (Runnable observer : observers) observer.run();
        }

        /** notifyDataSetChanged */
        public final void c() {
            changed();
        }

        /** notifyItemRemoved */
        public final void c(int position) {
            changed();
        }

        /** notifyItemRangeChanged */
        public final void a(int positionStart, int itemCount) {
            changed();
        }
    }

    public abstract static class x {

        public final View itemView;
        int position = -1;

        public x(View itemView) {
            this.itemView = itemView;
        }

        /** getAdapterPosition */
        public final int m() {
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
    private static final class Bridge<VH extends x> extends BaseAdapter {

        final a_2<VH> adapter;

        Bridge(a_2<VH> adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.a();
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
                holder = adapter.b(parent, 0);
                holder.itemView.setTag(holder);
            } else {
                holder = (VH) convertView.getTag();
            }
            holder.position = position;
            adapter.b(holder, position);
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

    public <VH extends x> void setAdapter(a_2<VH> adapter) {
        Bridge<VH> bridge = new Bridge<>(adapter);
        adapter.observers.clear();
        adapter.observers.add(bridge::notifyDataSetChanged);
        rows.setAdapter(bridge);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }
}

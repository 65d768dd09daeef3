/*
 * Shows the model's FileList as one row per entry, labelled by getName, so a NamedFile parent
 * shows its display label. The adapter holds the same list instance the observers refill, so
 * counts and rows follow that list once notifyDataSetChanged is called. Tapping a row hands a
 * SelectEvent for its file to the bus object.
 */
package app.chooser.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chooser.event.SelectEvent;
import app.chooser.model.FileList;
import app.res.R;

import c.a.a.e_2;

import java.io.File;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {

    final e_2 eventBus;
    private FileList model;

    public FileAdapter(FileList model, e_2 eventBus) {
        this.model = model;
        this.eventBus = eventBus;
    }

    @Override
    public int getItemCount() {
        return model.size();
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        File currentFile = model.get(position);
        holder.label.setText(currentFile.getName());
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item, parent, false);
        FileViewHolder vh = new FileViewHolder(view);
        return vh;
    }

    // For directory items
    public class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView label;

        public FileViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.text1);
            label.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, not at bind time, so the file comes from the
            // list as it is now.
            eventBus.a(new SelectEvent(model.get(getAdapterPosition())));

        }
    }

}

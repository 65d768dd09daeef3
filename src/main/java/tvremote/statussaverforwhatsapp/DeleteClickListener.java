/*
 * Click handler on a card's delete button. It reads the file path from the adapter's item at the
 * captured position. It then hands a b.b.a.f.a_2 the "DELETE?" text, the question, the Cancel and
 * Delete labels and colours, and a CancelDialogListener and a DeleteConfirmListener.
 */
package tvremote.statussaverforwhatsapp;

import android.view.View;

import java.io.File;

class DeleteClickListener implements View.OnClickListener {
    final MediaAdapter adapter;
    final int position;

    DeleteClickListener(MediaAdapter adapter1, int i) {
        this.adapter = adapter1;
        this.position = i;
    }

    public void onClick(View view) {
        // position is the index captured when the row was bound; the item at that index is read
        // only when the button is clicked.
        String path = ((MediaItem) this.adapter.items.get(this.position)).getPath();
        File file = new File(path);
        b.b.a.f.a_2 dialog = new b.b.a.f.a_2(this.adapter.context);
        dialog.d("DELETE?");
        dialog.a("Are you sure you want to delete this file?");
        dialog.a(R.color.colorNegative);
        dialog.b("Cancel");
        dialog.a(new CancelDialogListener(this));
        dialog.c("Delete");
        dialog.b(R.color.colorPositive);
        dialog.a(new DeleteConfirmListener(this, file, path));
        dialog.a();
        dialog.D();
    }
}

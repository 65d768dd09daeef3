package app.chooser.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import app.chooser.util.DisplayUtils;
import app.res.R;

import c.a.a.e_2;

import java.io.File;

/**
 * Contains methods related to the creation of a folder.
 */
public class CreateFolderDialog {

    Context context;
    e_2 eventBus;
    /**
     * One EditText per dialog object; show may only be called once, because the view already has a
     * parent after the first call.
     */
    final EditText input;

    public CreateFolderDialog(Context context, e_2 eventBus) {
        input = new EditText(context);
	// Padding of 16dp, turned into pixels for this screen's density.
	int padding = DisplayUtils.dpToPx(context, 16);// 16dp to px
	input.setPadding(padding, padding, padding, padding);
        this.context = context;
        this.eventBus = eventBus;
    }




    /**
     * Show a dialog for creating a folder, and remember
     * the current directory, for which to create the folder.
     */
    public AlertDialog show(File currentDirectory) {
        // Cancel has no listener, so no event is sent; only Ok posts CreateFolderEvent.
        return new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.directory_name))
                .setMessage(context.getString(R.string.directory_name_instruction))
                .setView(input)
                .setPositiveButton("Ok", new CreateFolderClickListener(this, currentDirectory))
                .setNegativeButton("Cancel", null)
                .show();

    }

}

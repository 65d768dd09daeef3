/*
 * On the positive button, reads the dialog's text as it stands at that moment and hands a
 * CreateFolderEvent, pairing that text with the remembered directory, to the dialog's bus object.
 */
package app.chooser.view;

import android.content.DialogInterface;
import android.text.Editable;

import app.chooser.event.CreateFolderEvent;

import java.io.File;

class CreateFolderClickListener implements DialogInterface.OnClickListener {

    final CreateFolderDialog dialog;
    final File directory;

    CreateFolderClickListener(CreateFolderDialog dialog, File directory) {
        this.dialog = dialog;
        this.directory = directory;
    }

    @Override
    public void onClick(DialogInterface anInterface, int i) {
        Editable text = dialog.input.getText();
        dialog.eventBus.a(new CreateFolderEvent(directory, text.toString()));
    }
}

/*
 * Dialog button handler that ends the whole process with System.exit(0) when built with
 * exitOnClose true, and otherwise does nothing.
 */
package tvremote.statussaverforwhatsapp;

import android.content.DialogInterface;

final class ExitOnClickListener implements android.content.DialogInterface.OnClickListener {
    ExitOnClickListener(final boolean exitOnClose) {
        this.exitOnClose = exitOnClose;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (exitOnClose) {
            System.exit(0);
        }
    }

    final boolean exitOnClose;
}

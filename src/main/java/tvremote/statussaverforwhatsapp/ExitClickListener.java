/*
 * Dialog button handler that ends the whole process with System.exit(0), whichever button fired.
 */
package tvremote.statussaverforwhatsapp;

import android.content.DialogInterface;

final class ExitClickListener implements android.content.DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}

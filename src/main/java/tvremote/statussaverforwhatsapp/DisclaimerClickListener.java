/*
 * Dialog button handler that saves "disclaimerFull" as false, the flag HomeFragment.showDisclaimer
 * checks, so the disclaimer is not shown again. It then opens the help dialog via Utils.showDialog
 * with the helpTitle and help strings.
 */
package tvremote.statussaverforwhatsapp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class DisclaimerClickListener implements android.content.DialogInterface.OnClickListener {
    final SharedPreferences.Editor editor;
    final Context context;

    DisclaimerClickListener(SharedPreferences.Editor editor, Context context) {
        this.editor = editor;
        this.context = context;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.editor.putBoolean("disclaimerFull", false);
        this.editor.commit();
        Utils.showDialog(this.context, this.context.getString(tvremote.statussaverforwhatsapp.R.string.helpTitle), this.context.getString(tvremote.statussaverforwhatsapp.R.string.help), false);
    }
}

// Stand-in for the support library's DialogFragment. Added to a container, as the app does,
// it shows its view there; dismissing removes it (popping its back-stack entry when its
// transaction was put on the back stack).
package android.support.v4.app;

import android.content.DialogInterface;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener {

    int style;
    int theme;

    /**
     * Style and theme are only stored; nothing here applies them.
     */
    public void setStyle(int style, int theme) {
        this.style = style;
        this.theme = theme;
    }

    public void dismiss() {
        manager.dismiss(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}

// Stand-in for the support library's AlertDialog: its Builder makes a framework AlertDialog.
package android.support.v7.app;

import android.content.Context;

public class AlertDialog {

    public static class Builder extends n.a_2 {
        public Builder(Context context) {
            super(context);
        }
    }
}

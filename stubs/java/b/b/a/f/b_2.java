// Stand-in for the confirm dialog's negative-button callback under its shortened name.
package b.b.a.f;

import android.app.Dialog;
import android.view.View;

public interface b_2 {
    void a(View view, Dialog dialog);
}

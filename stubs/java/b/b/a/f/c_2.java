// Stand-in for the confirm dialog's positive-button callback under its shortened name.
package b.b.a.f;

import android.app.Dialog;
import android.view.View;

public interface c_2 {
    void a(View view, Dialog dialog);
}

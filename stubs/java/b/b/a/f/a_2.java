// Stand-in for the confirm dialog library under its shortened name: a framework Dialog with a
// title, a message and two coloured buttons whose taps call their callbacks.
package b.b.a.f;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class a_2 {

    final Context context;
    String title;
    String message;
    String negativeText;
    String positiveText;
    int negativeColor;
    int positiveColor;
    b_2 negativeListener;
    c_2 positiveListener;
    Dialog dialog;

    public a_2(Context context) {
        this.context = context;
    }

    /** title */
    public a_2 d(String title) {
        this.title = title;
        return this;
    }

    /** message */
    public a_2 a(String message) {
        this.message = message;
        return this;
    }

    /** negative button text */
    public a_2 b(String text) {
        negativeText = text;
        return this;
    }

    /** negative button colour, a colour resource */
    public a_2 a(int colorResource) {
        negativeColor = colorResource;
        return this;
    }

    /** negative button callback */
    public a_2 a(b_2 listener) {
        negativeListener = listener;
        return this;
    }

    /** positive button text */
    public a_2 c(String text) {
        positiveText = text;
        return this;
    }

    /** positive button colour, a colour resource */
    public a_2 b(int colorResource) {
        positiveColor = colorResource;
        return this;
    }

    /** positive button callback */
    public a_2 a(c_2 listener) {
        positiveListener = listener;
        return this;
    }

    /** build */
    public a_2 a() {
        dialog = new Dialog(context);
        dialog.setTitle(title);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        layout.addView(messageView);
        Button negative = button(negativeText, negativeColor);
        negative.setOnClickListener(v -> {
            if (negativeListener != null) negativeListener.a(v, dialog);
        });
        Button positive = button(positiveText, positiveColor);
        positive.setOnClickListener(v -> {
            if (positiveListener != null) positiveListener.a(v, dialog);
        });
        layout.addView(negative);
        layout.addView(positive);
        dialog.setContentView(layout);
        return this;
    }

    private Button button(String text, int colorResource) {
        Button button = new Button(context);
        button.setText(text);
        if (colorResource != 0) button.setBackgroundColor(context.getColor(colorResource));
        return button;
    }

    /** show */
    public Dialog D() {
        if (dialog == null) a();
        dialog.show();
        return dialog;
    }
}

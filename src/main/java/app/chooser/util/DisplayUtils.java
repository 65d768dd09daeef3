package app.chooser.util;

import android.content.Context;

/**
 * Converts sizes for the screen's density.
 */
public class DisplayUtils {

    public static int dpToPx(Context context, int dp) {
        // The result is rounded: 10 dp at density 1.5 gives 15 px, and 3 dp gives 5 (4.5 rounds
        // up).
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

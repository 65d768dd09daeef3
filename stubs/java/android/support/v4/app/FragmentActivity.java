// Stand-in for the support library's FragmentActivity, only so that Glide's overloads and type
// checks that name it resolve. The app's activities are AppCompatActivity stand-ins on the
// framework Activity, so Glide reaches them as plain activities.
package android.support.v4.app;

import android.app.Activity;

/**
 * Hosts no fragments, unlike the support library's class.
 */
public class FragmentActivity extends Activity {
}

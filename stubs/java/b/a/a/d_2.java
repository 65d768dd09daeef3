// Stand-in for the image loader's request under its shortened name. into(ImageView) shows the
// placeholder, then decodes the model off the main thread (a file or content Uri, a File or path,
// or an http(s) URL that it downloads) and sets the bitmap on the main thread; a failed load keeps
// the placeholder.
package b.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class d_2 {

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    /** The model each view shows last, so that a late result does not land on a reused row. */
    private static final Map<ImageView, Object> TARGETS = new WeakHashMap<>();

    final Context context;
    final Object model;
    int placeholder;

    d_2(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    /** placeholder */
    public d_2 a_6(int resourceId) {
        placeholder = resourceId;
        return this;
    }

    /** centerCrop */
    public d_2 f() {
        return this;
    }

    /** fitCenter */
    public d_2 g() {
        return this;
    }

    /** into */
    public void a(ImageView view) {
        if (placeholder != 0) view.setImageResource(placeholder);
        synchronized (TARGETS) {
            TARGETS.put(view, model);
        }
        if (model == null) return;
        Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(() -> {
            Bitmap bitmap = decode();
            if (bitmap == null) return;
            main.post(() -> {
                synchronized (TARGETS) {
                    if (TARGETS.get(view) != model) return;
                }
                view.setImageBitmap(bitmap);
            });
        });
    }

    private InputStream open() throws Exception {
        if (model instanceof File) return new FileInputStream((File) model);
        Uri uri = model instanceof Uri ? (Uri) model : Uri.parse(model.toString());
        String scheme = uri.getScheme();
        if (scheme == null) return new FileInputStream(model.toString());
        if (scheme.equals("http") || scheme.equals("https")) return new URL(uri.toString()).openStream();
        return context.getContentResolver().openInputStream(uri);
    }

    private Bitmap decode() {
        try (InputStream in = open()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}

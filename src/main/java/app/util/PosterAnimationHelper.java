/*
 * flipToPoster turns the card from edge-on to face-on and then calls showPoster. showPoster draws
 * the card into a bitmap, writes it as PNG to one fixed file in the cache directory and offers it
 * by content URI in a share chooser. Each share overwrites the previous file.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Log;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.seldedex.onepunchman.tracker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares the poster card of a finished workout as an image through the app's FileProvider.
 */
public final class PosterAnimationHelper {

    private PosterAnimationHelper() {
    }

    /** Turns the poster card into view, then shares it. */
    public static void flipToPoster(Activity activity, CardView poster) {
        // At 90 degrees the card is edge-on and cannot be seen. showPoster runs only after the 300
        // ms turn to 0, so the capture shows the card flat.
        poster.setRotationY(90f);
        poster.animate().rotationY(0f).setDuration(300).withEndAction(() -> showPoster(activity, poster)).start();
    }

    /** Draws the poster card into a cache file and offers it in a share chooser. */
    public static void showPoster(Activity activity, CardView poster) {
        // The card must already be laid out, because a width or height of 0 makes createBitmap
        // throw. At 4 bytes per pixel, a 1000 × 1500 card takes 6,000,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(poster.getWidth(), poster.getHeight(), Bitmap.Config.ARGB_8888);
        poster.draw(new Canvas(bitmap));
        File file = new File(activity.getCacheDir(), "opm_workout_poster.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("PosterAnimationHelper", String.valueOf(e.getMessage()));
        }
        // getUriForFile throws IllegalArgumentException unless this authority names a FileProvider
        // whose paths cover the cache directory.
        Uri uri = FileProvider.getUriForFile(activity, "com.seldedex.onepunchman.tracker.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.mt_share_poster_text))
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.mt_share_with)));
    }
}

/*
 * Shares a snapshot of the poster view. On click it renders the view's drawing cache to a PNG in
 * the app cache directory, turns that file into a content URI through FileProvider, and offers it
 * in a send chooser along with the app name and share text. The file is kept on the activity's
 * posterFile field, so the activity always holds the latest poster. A missing posterView or
 * posterFile ends in UninitializedPropertyAccessException.
 */
package app.ui.poster;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.poster.PosterActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public final class PosterShareListener implements View.OnClickListener {
    public final PosterActivity activity;

    public PosterShareListener(PosterActivity posterActivity) {
        this.activity = posterActivity;
    }

    @Override
    public final void onClick(View view) {
        View posterView = this.activity.posterView;
        if (posterView != null) {
            // Enabling the cache first lets getDrawingCache build a bitmap of the view; the
            // not-null check below throws if none comes back.
            posterView.setDrawingCacheEnabled(true);
            View cachedPosterView = this.activity.posterView;
            if (cachedPosterView != null) {
                Bitmap drawingCache = cachedPosterView.getDrawingCache();
                Intrinsics.checkNotNullExpressionValue(drawingCache, "mPosterView.drawingCache");
                File cacheDir = this.activity.getCacheDir();
                PosterActivity posterActivity = this.activity;
                // Because the name is fixed, each share replaces the previous poster file instead
                // of adding a new one.
                posterActivity.posterFile = new File(cacheDir, "opm_poster.png");
                try {
                    File file = posterActivity.posterFile;
                    if (file != null) {
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        // PNG is lossless, so the quality of 100 does not change the output;
                        // compress returns false when the bitmap could not be encoded.
                        boolean written = drawingCache.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        // The stream is already closed when this runs, and the IOException thrown
                        // here lands in the catch below, so a failed encode is logged like any
                        // other write error.
                        if (!written) {
                            throw new IOException("The poster could not be written to " + file);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mPosterImagePath");
                        throw null;
                    }
                } catch (FileNotFoundException e) {
                    String tag = this.activity.TAG;
                    String message = e.getMessage();
                    Log.e(tag, String.valueOf(message));
                    // A poster that could not be written is not shared.
                    return;
                } catch (IOException ioException) {
                    // String.valueOf turns a null exception message into the text "null".
                    String tag = this.activity.TAG;
                    String message = ioException.getMessage();
                    Log.e(tag, String.valueOf(message));
                    return;
                }
                String shareText = this.activity.getString(R.string.share_poster_body);
                Intrinsics.checkNotNullExpressionValue(shareText, "getString(R.string.share_poster_body)");
                PosterActivity sharingActivity = this.activity;
                File posterFile = sharingActivity.posterFile;
                if (posterFile != null) {
                    // getUriForFile throws IllegalArgumentException unless this authority matches
                    // a declared FileProvider and the file lies under one of that provider's
                    // configured paths.
                    Uri uri = FileProvider.getUriForFile(sharingActivity, "com.seldedex.onepunchman.tracker.fileprovider", posterFile);
                    Intrinsics.checkNotNullExpressionValue(uri, "FileProvider.getUriForFi…erImagePath\n            )");
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.SUBJECT", this.activity.getString(R.string.app_name));
                    intent.putExtra("android.intent.extra.TEXT", shareText);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    PosterActivity grantingActivity = this.activity;
                    // Receivers are looked up with the same send intent that the chooser gets, so
                    // those apps are granted the URI before the chooser opens.
                    List<ResolveInfo> queryIntentActivities = grantingActivity.getPackageManager().queryIntentActivities(intent, 65536);
                    Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "this.packageManager\n    …nager.MATCH_DEFAULT_ONLY)");
                    // Let every app that can receive the share read and write the poster
                    for (ResolveInfo resolveInfo : queryIntentActivities) {
                        grantingActivity.grantUriPermission(resolveInfo.activityInfo.packageName, uri, 3);
                    }
                    // The share event's only parameter is the current time in milliseconds.
                    Bundle bundle = new Bundle();
                    bundle.putString("opm_poster_share", String.valueOf(System.currentTimeMillis()));
                    // The event is logged before the chooser starts, so it counts opened choosers,
                    // not completed shares.
                    FirebaseAnalytics.getInstance(this.activity).logEvent("opm_poster_share_event", bundle);
                    this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.share_with)));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mPosterImagePath");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mPosterView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPosterView");
        throw null;
    }
}

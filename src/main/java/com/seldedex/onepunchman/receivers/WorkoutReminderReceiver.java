/*
 * Posts a workout reminder notification each time this receiver gets a broadcast. onReceive wraps
 * the incoming context in a NotificationHelper and uses that helper as the Context for the
 * builder, the launch intent and the PendingIntent, taking the title and text from its fields.
 * Tapping the notification opens SplashScreen in a fresh task, and the notification then dismisses
 * itself.
 */
package com.seldedex.onepunchman.receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.boot.NotificationHelper;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.SplashScreen;

import java.util.ArrayList;

public class WorkoutReminderReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationHelper notificationHelper = new NotificationHelper(context);
        // On Android 8.0 and later a notification is only shown if a channel with this id has been
        // created.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationHelper.getApplicationContext(), "opm_notif_channel_927");
        builder.setContentTitle(notificationHelper.title);
        builder.setContentText(notificationHelper.text);
        Intent launchIntent = new Intent(notificationHelper, SplashScreen.class);
        // Task stack with the splash screen as its only entry
        ArrayList<Intent> launchIntents = new ArrayList<>();
        launchIntents.add(launchIntent);
        if (launchIntents.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }
        Intent[] intents = launchIntents.toArray(new Intent[launchIntents.size()]);
        // The intent is copied before flags are added. NEW_TASK is required to start an activity
        // from a non-activity context, CLEAR_TASK wipes any task already holding SplashScreen, and
        // TASK_ON_HOME places the new task above the home screen so Back returns there.
        intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        // With request code 0 and FLAG_UPDATE_CURRENT, each reminder reuses and refreshes the same
        // PendingIntent. Apps targeting Android 12 or later must state mutability, and
        // FLAG_IMMUTABLE keeps the intent from being altered by whoever fires it.
        builder.setContentIntent(PendingIntent.getActivities(notificationHelper, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, null));
        builder.setAutoCancel(true);
        Bitmap bitmap = BitmapFactory.decodeResource(notificationHelper.getResources(), R.drawable.opm_fist);
        // Older releases need the large icon scaled down to the compat maximum size
        if (bitmap != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            Resources resources = builder.mContext.getResources();
            int maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight) {
                // Taking the smaller ratio makes both sides fit while the aspect ratio is kept,
                // and Math.max(1, ...) avoids dividing by zero. For example, a 512x384 bitmap with
                // a 256x256 limit gives min(0.5, 0.667) = 0.5, so the result is 256x192. Math.ceil
                // rounds fractional sizes up.
                double scale = Math.min((double) maxWidth / Math.max(1, bitmap.getWidth()),
                        (double) maxHeight / Math.max(1, bitmap.getHeight()));
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(bitmap.getWidth() * scale),
                        (int) Math.ceil(bitmap.getHeight() * scale), true);
            }
        }
        // If decodeResource could not decode the drawable, bitmap is null and the scaling above is
        // skipped, so the notification is posted without a large icon.
        builder.setLargeIcon(bitmap);
        builder.setSmallIcon(R.drawable.ic_notif_fist);
        // The manager is looked up once and stored back in the helper, so later uses of the same
        // helper skip the lookup.
        if (notificationHelper.notificationManager == null) {
            notificationHelper.notificationManager = (NotificationManager) notificationHelper.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Every reminder is posted with the same id, so a new one replaces a reminder that is
        // still showing instead of adding a second.
        notificationHelper.notificationManager.notify(1221, builder.build());
    }
}

package com.seldedex.onepunchman.receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import app.boot.NotificationHelper;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.SplashScreen;

/**
 * Posts the workout reminder each time this broadcast arrives. The title and message come from
 * NotificationHelper.
 */
public class WorkoutReminderReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationHelper notificationHelper = new NotificationHelper(context);
        // The channel ID must name a channel that already exists. On Android 8.0 and later, a
        // notification posted to an unknown channel is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationHelper.getApplicationContext(), "opm_notif_channel_927");
        builder.setContentTitle(notificationHelper.title);
        builder.setContentText(notificationHelper.text);
        Intent launchIntent = new Intent(notificationHelper, SplashScreen.class);
        // Task stack with the splash screen as its only entry
        builder.setContentIntent(TaskStackBuilder.create(notificationHelper).addNextIntent(launchIntent)
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        builder.setAutoCancel(true);
        builder.setLargeIcon(BitmapFactory.decodeResource(notificationHelper.getResources(), R.drawable.opm_fist));
        builder.setSmallIcon(R.drawable.ic_notif_fist);
        // The manager is looked up once and then reused on later calls.
        if (notificationHelper.notificationManager == null) {
            notificationHelper.notificationManager = (NotificationManager) notificationHelper.getSystemService("notification");
        }
        // A fixed ID makes each new reminder replace the previous one instead of stacking up.
        notificationHelper.notificationManager.notify(1221, builder.build());
    }
}

/*
 * Wraps a context to create the high-importance workout reminder channel and to read the reminder
 * title and text from string resources, which callers then take from the public fields.
 */
package app.boot;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import com.seldedex.onepunchman.tracker.R;

/**
 * Creates the workout reminder notification channel
 * and loads the notification texts.
 */
public class NotificationHelper extends ContextWrapper {

    public final String title;
    public final String text;

    public NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        super(context);

        // Notification channels exist only from API 26; below that notificationManager stays null
        // and only the texts are loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel channel = new NotificationChannel("opm_notif_channel_927",
                "OPM Workout Reminder", NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            notificationManager.createNotificationChannel(channel);
        }

        title = context.getString(R.string.notif_content_title);
        text = context.getString(R.string.notif_content_text);
    }

}

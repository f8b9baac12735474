/*
 * Hosts the preference screen and owns the daily workout reminder alarm. The activity places
 * SettingsFragment over its content view. The fragment wires change listeners on the reminder
 * switch, reminder time and theme preferences, and routes reminder changes either to
 * scheduleDailyReminder or to a cancel of the same broadcast. Scheduling and cancelling both build
 * a PendingIntent for WorkoutReminderReceiver with request code 927, so they address the same
 * alarm. Time preferences open a custom TimePreferenceDialog instead of the library's default
 * dialog.
 */
package com.seldedex.onepunchman.tracker.ui.settings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.settings.FeedbackClickListener;
import app.settings.ShareClickListener;
import app.util.UiHelper;
import app.ui.preference.TimePreferenceDialog;

import com.seldedex.onepunchman.custom.preferencex.TimePreferenceX;
import com.seldedex.onepunchman.receivers.WorkoutReminderReceiver;
import com.seldedex.onepunchman.tracker.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SettingsXActivity extends AppCompatActivity {

  public static final String TAG = SettingsXActivity.class.getSimpleName();

  /**
   * Arms a repeating RTC_WAKEUP alarm at the next occurrence of time, which is expected as
   * "HH:mm". Text without a colon, or with non-numeric parts, throws before anything is scheduled.
   */
  public static void scheduleDailyReminder(final Context context, final String time) {
    Intent intent = new Intent(context, WorkoutReminderReceiver.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // Request code 927 must match the one used when the switch is turned off, or the cancel would
    // not find this alarm. FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent.
    PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 927, intent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    AlarmManager alarmMgr =
        (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    int hour = Integer.parseInt(time.split(":")[0]);
    int min  = Integer.parseInt(time.split(":")[1]);

    //Setting intent to daily repeat the notification
    Date now = new Date();

    // Builds today's date at the chosen hour and minute in the default time zone, then moves it a
    // day ahead if that moment has already passed. At 07:30 with "06:00", the first alarm fires
    // tomorrow at 06:00; with "20:15" it fires today.
    Calendar date = Calendar.getInstance(Locale.getDefault());
    date.set(Calendar.HOUR_OF_DAY, hour);
    date.set(Calendar.MINUTE, min);
    date.set(Calendar.SECOND, 0);
    if (now.getTime() > date.getTime().getTime()) {
      date.add(Calendar.DAY_OF_YEAR, 1);
    }
    long alarmStartTime = date.getTime().getTime();

    long intervalMillis = AlarmManager.INTERVAL_DAY;
    // AlarmManager replaces any alarm set with an equal PendingIntent, so rescheduling moves the
    // one reminder instead of adding another.
    alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime,
        intervalMillis, alarmIntent);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    UiHelper.applyNavigationBarColor(this, R.color.colorPrimary);

    // No layout is set; the settings fragment fills the window's android.R.id.content view.
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(android.R.id.content, new SettingsFragment());
    transaction.commit();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's up arrow acts like the back button.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  public static class SettingsFragment extends PreferenceFragmentCompat
      implements Preference.OnPreferenceChangeListener {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String s) {
      addPreferencesFromResource(R.xml.pref_main);

      Preference reminderPref = findPreference(getString(R.string.key_reminder_switch));
      reminderPref.setOnPreferenceChangeListener(this);

      Preference reminderTimePref = findPreference(getString(R.string.key_reminder_time));
      reminderTimePref.setOnPreferenceChangeListener(this);

      Preference themePref = findPreference(getString(R.string.key_app_theme));
      themePref.setOnPreferenceChangeListener(this);

      Preference reminderSummaryPref = findPreference(getString(R.string.key_send_feedback));
      reminderSummaryPref.setOnPreferenceClickListener(new FeedbackClickListener(this));

      Preference versionPref =
          findPreference(getString(R.string.key_app_version));
      // The version summary shows the installed versionName; if the package lookup fails, it falls
      // back to the text "1.0".
      Context versionContext = getActivity();
      PackageManager packageManager = versionContext.getPackageManager();
      String version;
      try {
        PackageInfo packageInfo = packageManager.getPackageInfo(versionContext.getPackageName(),
            PackageManager.GET_ACTIVITIES);
        Log.i(UiHelper.logTag,
            "PackageName = " + packageInfo.packageName + "\nVersionCode = " + packageInfo.versionCode
            + "\nVersionName = " + packageInfo.versionName + "\nPermissions = " + packageInfo.permissions);
        version = packageInfo.versionName;
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
        version = String.valueOf(1.0);
      }
      versionPref.setSummary(version);

      Preference sharePref = findPreference(getString(R.string.key_tell_your_friends));
      sharePref.setOnPreferenceClickListener(new ShareClickListener(this));
    }

    /**
     * Returns true in every case, so the new value is persisted only after this method runs; until
     * then the stored preferences still hold the old value.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
      // A theme change recreates the activity in the chosen night mode.
      if (preference.getKey()
                    .equals(getString(R.string.key_app_theme))) {
        // Any theme value other than "light" selects night mode.
        AppCompatDelegate.setDefaultNightMode("light".equals(newValue)
            ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES);
        requireActivity().recreate();
      } else if (Boolean.TRUE.equals(newValue)) {
        // Switching the reminder on schedules it at the stored time, and a new time while it is
        // on schedules it again.
        scheduleDailyReminder(requireContext(), preference.getSharedPreferences()
            .getString(getString(R.string.key_reminder_time), "06:00"));
      } else if (preference instanceof TimePreferenceX && preference.getSharedPreferences()
          .getBoolean(getString(R.string.key_reminder_switch), false)) {
        // When the time changes while the switch is on, the new time comes from newValue, because
        // the stored time is not yet updated.
        scheduleDailyReminder(requireContext(), (String) newValue);
      } else if (Boolean.FALSE.equals(newValue)) {
        // Switching it off cancels the same broadcast (request 927), so no reminder is posted.
        ((AlarmManager) requireContext().getSystemService(Context.ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(
            requireContext(), 927, new Intent(requireContext(), WorkoutReminderReceiver.class),
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
      }
      return true;
    }

    /**
     * Time preferences get a TimePreferenceDialog that reads the preference key from its arguments
     * and reports back to this fragment as its target. Every other preference falls back to the
     * library's dialog handling.
     */
    @Override
    public void onDisplayPreferenceDialog(Preference preference) {

      TimePreferenceDialog dialogFragment = null;
      if (preference instanceof TimePreferenceX) {
        dialogFragment = new TimePreferenceDialog();
        Bundle bundle = new Bundle(1);
        bundle.putString("key", preference.getKey());
        dialogFragment.setArguments(bundle);
      }

      if (dialogFragment != null) {
        dialogFragment.setTargetFragment(this, 0);
        // The tag matches the one PreferenceFragmentCompat uses for its own preference dialogs.
        dialogFragment.show(getParentFragmentManager(), "androidx.preference" +
            ".PreferenceFragment.DIALOG");
      }

      else {
        super.onDisplayPreferenceDialog(preference);
      }
    }
  }
}

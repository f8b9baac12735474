package com.seldedex.onepunchman.tracker.ui.settings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceInflater;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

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
   * time must be "hour:minute" in 24-hour form, e.g. "07:30"; without a colon or with non-digits,
   * parsing throws.
   */
  public static void scheduleDailyReminder(final Context context, final String time) {
    Intent intent = new Intent(context, WorkoutReminderReceiver.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // A fixed request code with FLAG_UPDATE_CURRENT reuses the same PendingIntent, so calling this
    // again replaces the earlier daily alarm.
    PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 927, intent,
        PendingIntent.FLAG_UPDATE_CURRENT);

    AlarmManager alarmMgr =
        (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    int hour = Integer.parseInt(time.split(":")[0]);
    int min  = Integer.parseInt(time.split(":")[1]);

    //Setting intent to daily repeat the notification
    Date now = new Date();

    Calendar date = Calendar.getInstance(Locale.getDefault());
    date.set(Calendar.HOUR_OF_DAY, hour);
    date.set(Calendar.MINUTE, min);
    date.set(Calendar.SECOND, 0);
    // If today's time has already passed, start tomorrow so the alarm doesn't fire at once; at
    // 18:30 with "07:00", the first alarm is tomorrow 07:00.
    if (now.getTime() > date.getTime().getTime()) {
      date.add(Calendar.DAY_OF_YEAR, 1);
    }
    long alarmStartTime = date.getTime().getTime();

    // After the first alarm it repeats every 24 hours.
    long intervalMillis = AlarmManager.INTERVAL_DAY;
    alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime,
        intervalMillis, alarmIntent);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ActionBar actionBar = getSupportActionBar();
    actionBar.m(true);
    UiHelper.applyNavigationBarColor(this, R.color.colorPrimary);

    FragmentManager fragmentManager = getSupportFragmentManager();
    // Replaces the content area with the settings screen.
    FragmentTransaction transaction = new BackStackRecord(fragmentManager);
    transaction.f(android.R.id.content, new SettingsFragment());
    transaction.d();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // The up arrow behaves like the back button.
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  public static class SettingsFragment extends PreferenceFragmentCompat
      implements Preference.OnPreferenceChangeListener {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String s) {
      // Inflate pref_main into the current screen and make it the fragment's screen.
      PreferenceManager manager = this.c0;
      // The preference manager exists only after super.onCreate, so inflation can't happen
      // earlier.
      if (manager == null) {
        throw new RuntimeException("This should be called after super.onCreate.");
      }
      Context context = y();
      PreferenceScreen currentScreen = this.c0.g;
      manager.e = true;
      PreferenceInflater inflater = new PreferenceInflater(context, manager);
      XmlResourceParser parser = context.getResources().getXml(R.xml.pref_main);
      Preference inflated;
      try {
        inflated = inflater.c(parser, currentScreen);
      } finally {
        parser.close();
      }
      PreferenceScreen screen = (PreferenceScreen) inflated;
      screen.x(manager);
      SharedPreferences.Editor editor = manager.d;
      // Writes any pending edits made during inflation.
      if (editor != null) {
        editor.apply();
      }
      boolean screenChanged = false;
      manager.e = false;
      PreferenceManager currentManager = this.c0;
      PreferenceGroup oldScreen = currentManager.g;
      // The old screen is only released and swapped out when a different screen was inflated.
      if (screen != oldScreen) {
        if (oldScreen != null) {
          oldScreen.B();
        }
        currentManager.g = screen;
        screenChanged = true;
      }
      if (screenChanged) {
        e0 = true;
        // Posts message 1 only if none is queued, so several screen changes in a row give one
        // update.
        if (f0_3 && !h0.hasMessages(1)) {
          h0.obtainMessage(1).sendToTarget();
        }
      }

      // These three preferences send their changes to onPreferenceChange; each key must exist in
      // pref_main, or findPreference returns null and this line throws.
      Preference reminderPref = findPreference(v().getString(R.string.key_reminder_switch));
      reminderPref.l_2 = this;

      Preference reminderTimePref = findPreference(v().getString(R.string.key_reminder_time));
      reminderTimePref.l_2 = this;

      Preference themePref = findPreference(v().getString(R.string.key_app_theme));
      themePref.l_2 = this;

      Preference reminderSummaryPref = findPreference(getString(R.string.key_send_feedback));
      reminderSummaryPref.m = new FeedbackClickListener(this);

      Preference versionPref =
          findPreference(getString(R.string.key_app_version));
      Context versionContext = v();
      PackageManager packageManager = versionContext.getPackageManager();
      String version;
      try {
        PackageInfo packageInfo = packageManager.getPackageInfo(versionContext.getPackageName(),
            PackageManager.GET_ACTIVITIES);
        Log.i(UiHelper.TAG,
            "PackageName = " + packageInfo.packageName + "\nVersionCode = " + packageInfo.versionCode
            + "\nVersionName = " + packageInfo.versionName + "\nPermissions = " + packageInfo.permissions);
        version = packageInfo.versionName;
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
        // When the package can't be found, the version shows as "1.0".
        version = String.valueOf(1.0);
      }
      versionPref.N(version);

      Preference sharePref = findPreference(getString(R.string.key_tell_your_friends));
      sharePref.m = new ShareClickListener(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
      // A theme change recreates the activity so the new theme applies; other keys need no action
      // here.
      if (preference.s
                    .equals(v().getString(R.string.key_app_theme))) {
        requireActivity().recreate();
      }
      // Always true, so every change is stored.
      return true;
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {

      TimePreferenceDialog dialogFragment = null;
      // Only TimePreferenceX gets the custom time dialog; every other preference uses the
      // library's default dialog.
      if (preference instanceof TimePreferenceX) {
        dialogFragment = new TimePreferenceDialog();
        Bundle bundle = new Bundle(1);
        // The dialog receives the preference key under "key".
        bundle.putString("key", preference.s);
        dialogFragment.K0(bundle);
      }

      if (dialogFragment != null) {
        // The target fragment lets the dialog reach this fragment.
        dialogFragment.setTargetFragment(this, 0);
        dialogFragment.X0(this.x, "androidx.preference" +
            ".PreferenceFragment.DIALOG");
      }

      else {
        super.onDisplayPreferenceDialog(preference);
      }
    }
  }
}

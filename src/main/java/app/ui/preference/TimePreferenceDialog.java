/*
 * Edits a TimePreferenceX in a dialog: onCreateDialogView builds a 24-hour TimePicker,
 * onBindDialogView fills it from the preference's hour and minute, and onDialogClosed writes the
 * picked time back when confirmed. The view must be created before binding, since binding reads
 * timePicker.
 */
package app.ui.preference;

import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;

import com.seldedex.onepunchman.custom.preferencex.TimePreferenceX;

import androidx.preference.PreferenceDialogFragmentCompat;

import java.util.Locale;

/**
 * Dialog that shows a 24-hour time picker for a TimePreferenceX.
 *
 */
public class TimePreferenceDialog extends PreferenceDialogFragmentCompat implements DialogPreference.TargetFragment {

    public TimePicker timePicker = null;
    public TimePreferenceX preference = null;

    // Shows the preference's stored time in the picker.
    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);
        this.preference = (TimePreferenceX) getPreference();
        this.timePicker.setHour(preference.hour);
        this.timePicker.setMinute(preference.minute);
    }

    // Called when the dialog is closed; stores the picked time if confirmed.
    @Override
    public void onDialogClosed(boolean positiveResult) {
        if(positiveResult) {
            this.preference = (TimePreferenceX) getPreference();
            this.preference.hour = this.timePicker.getHour();
            this.preference.minute = this.timePicker.getMinute();

            // Both parts are zero-padded to two digits, so 7 hours and 5 minutes becomes "07:05",
            // which is used as summary, change value and stored string.
            String summary = String.format(Locale.getDefault(),"%02d",
                    this.preference.hour) + ":" + String.format(Locale.getDefault(), "%02d", this.preference.minute);

            this.preference.setSummary(summary);
            // The boolean from callChangeListener is not checked, so the string is persisted
            // either way.
            this.preference.callChangeListener(summary);
            this.preference.persistString(summary);
        }
    }

    @Override
    public View onCreateDialogView(Context context) {
        this.timePicker = new TimePicker(context);
        this.timePicker.setIs24HourView(true);
        return this.timePicker;
    }

    @Override
    public Preference findPreference(CharSequence key) {
        return getPreference();
    }
}

/*
 * Reads the stored "HH:mm" string, else the XML default, else "06:00". It splits the string into
 * hour and minute and shows it as the summary. persistString is widened to public so the dialog
 * can save a new time.
 */
package com.seldedex.onepunchman.custom.preferencex;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

/**
 * A preference holding a time of day, stored as "HH:mm" and shown as its summary. It is edited in
 * TimePreferenceDialog.
 */
public class TimePreferenceX extends DialogPreference {
    public int hour;
    public int minute;

    public TimePreferenceX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        String time = getPersistedString(defaultValue != null ? (String) defaultValue : "06:00");
        // Both parts go through Integer.parseInt, so "06:00" gives hour 6 and minute 0. A string
        // without a colon or without digits throws.
        hour = Integer.parseInt(time.split(":")[0]);
        minute = Integer.parseInt(time.split(":")[1]);
        setSummary(time);
    }

    @Override
    public boolean persistString(String value) {
        // Saving here does not refresh hour, minute or the summary.
        return super.persistString(value);
    }
}

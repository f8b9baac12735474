/*
 * Carries a Calendar through a view's saved instance state. The constructor that takes a super
 * state stores the Calendar, and writeToParcel writes the parent state and then the Calendar as a
 * Serializable. CREATOR rebuilds the object by reading them back in that same order.
 */
package app.calendar.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Calendar;

public final class CalendarSavedState extends View.BaseSavedState {

    /**
     * Calendar to restore.
     */
    public Calendar calendar;

    /**
     * Android finds this static field by name when it recreates the state from a parcel.
     */
    public static final CalendarStateCreator CREATOR = new CalendarStateCreator(null);


    public CalendarSavedState(Calendar calendar, Parcelable superState) {
        super(superState);
        this.calendar = calendar;
    }

    public CalendarSavedState(Parcel source) {
        super(source);
        Serializable serializable = source.readSerializable();

        // Anything that is not a Calendar, including a null written for a null field, comes back
        // as null instead of failing the cast.
        this.calendar = serializable instanceof Calendar? (Calendar) serializable: null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        super.writeToParcel(parcel, flags);
        parcel.writeSerializable(this.calendar);
    }

    /**
     * Implementation of {@link android.os.Parcelable.Creator}.
     */
    public static final class CalendarStateCreator implements Creator {

        public CalendarStateCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new CalendarSavedState(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new CalendarSavedState[size];
        }
    }
}

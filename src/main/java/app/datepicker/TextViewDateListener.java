/*
 * Function1 callback that takes a TextView, switches a date picker layout manager between its year
 * list and calendar modes, and returns Unit; the kind fixed at construction picks the mode.
 */
package app.datepicker;

import android.widget.TextView;

import com.afollestad.date.managers.DatePickerLayoutManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextViewDateListener extends Lambda implements Function1 {
   public final int kind;
   public final Object owner;

   @Override
   public final Object invoke(Object value) {
      // Kind 0 switches the owner to YEAR_LIST and kind 1 to CALENDAR; the TextView is cast and
      // passed to Intrinsics.checkNotNullParameter, otherwise unused.
      switch(this.kind) {
         case 0:
            Intrinsics.checkNotNullParameter((TextView)value, "it");
            ((DatePickerLayoutManager)this.owner).setMode(DatePickerLayoutManager.Mode.YEAR_LIST);
            break;
         case 1:
            Intrinsics.checkNotNullParameter((TextView)value, "it");
            ((DatePickerLayoutManager)this.owner).setMode(DatePickerLayoutManager.Mode.CALENDAR);
            break;
         default:
            // Kinds other than 0 and 1 throw NullPointerException when invoked, not at
            // construction.
            throw null;
      }

      return Unit.INSTANCE;
   }

   /**
    * owner must be a DatePickerLayoutManager; anything else fails with ClassCastException only
    * when invoked.
    */
   public TextViewDateListener(int kind, Object owner) {
      super(1);
      this.kind = kind;
      this.owner = owner;
   }
}

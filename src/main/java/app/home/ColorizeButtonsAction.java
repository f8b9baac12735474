/*
 * Kotlin one-argument function used as a dialog callback. It recolors the dialog's negative and
 * positive action buttons with the app's accent color, taken from the resources of the view given
 * to the constructor.
 */
package app.home;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import com.seldedex.onepunchman.tracker.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ColorizeButtonsAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {

      @Override
      public Unit invoke(MaterialDialog dialog) {
        DialogActionButton negativeButton = DialogActionExtKt.getActionButton(dialog, WhichButton.NEGATIVE);
        Context context = this.view.getContext();
        // The color is looked up on every call through the stored view's context, and both buttons
        // get the same value.
        int color = context.getResources().getColor(R.color.colorAccent);
        negativeButton.updateTextColor(color);
        DialogActionButton positiveButton = DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE);
        Context positiveContext = this.view.getContext();
        int positiveColor = positiveContext.getResources().getColor(R.color.colorAccent);
        positiveButton.updateTextColor(positiveColor);
        return Unit.INSTANCE;
      }

      public ColorizeButtonsAction(AddWorkoutSheet addWorkoutSheet, View rootView) {
        // 1 is the arity passed to Kotlin's Lambda base class, matching the single dialog
        // parameter of invoke.
        super(1);
        this.view = rootView;
      }

  public final View view;

}

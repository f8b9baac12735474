/*
 * Shows a single-choice list of levels from the opm_levels_array resource when the level field is
 * clicked, and writes the picked entry back to the fragment. onClick builds the dialog, registers
 * LevelChoiceAction as the selection callback and ButtonColorAction as an on-show callback, then
 * shows it. The choice callback puts the entry's text in the level box and its position in the
 * fragment's level field, and the on-show callback paints both action buttons in the accent
 * colour.
 */
package app.auth;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.seldedex.onepunchman.session.RegisterPageTwoFragment;
import com.seldedex.onepunchman.tracker.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class LevelPickerClickListener implements View.OnClickListener {
  public final RegisterPageTwoFragment fragment;

  public LevelPickerClickListener(RegisterPageTwoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {

    Activity activity = fragment.requireActivity();
    MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());

    dialog.title(R.string.opm_levels, null);


    LevelChoiceAction levelChooserAction = new LevelChoiceAction();

    // Single choice list of the levels
    DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, R.array.opm_levels_array, null, null, 0, true, -1, -1,
            levelChooserAction);
    ButtonColorAction buttonColorAction = new ButtonColorAction();

    // The action buttons are looked up and recoloured only once the dialog is shown, not while it
    // is being built.
    DialogCallbackExtKt.onShow(dialog, buttonColorAction);

    dialog.show();
  }

  final class LevelChoiceAction extends Lambda<Unit> implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
    LevelChoiceAction() {
      super(3);
    }

    @Override
    public Unit invoke(MaterialDialog dialog, Integer index, CharSequence text) {
      // Picking the third entry shows that entry's text in the box and sets level to 2, its
      // zero-based index.
      RegisterPageTwoFragment.getBinding(fragment).levelEditText.setText(text);
      // level is the position within opm_levels_array. The visible field holds only the text.
      fragment.level = index;
      return Unit.INSTANCE;
    }
  }

  final class ButtonColorAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    ButtonColorAction() {
      super(1);
    }

    @Override
    public Unit invoke(MaterialDialog shownDialog) {
      DialogActionButton button = DialogActionExtKt.getActionButton(shownDialog, WhichButton.NEGATIVE);
      Activity activity = fragment.requireActivity();
      button.updateTextColor(activity.getResources().getColor(R.color.colorAccent));
      button = DialogActionExtKt.getActionButton(shownDialog, WhichButton.POSITIVE);
      activity = fragment.requireActivity();
      button.updateTextColor(activity.getResources().getColor(R.color.colorAccent));
      return Unit.INSTANCE;
    }
  }
}

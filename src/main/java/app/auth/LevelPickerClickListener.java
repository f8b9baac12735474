package app.auth;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;
import com.afollestad.materialdialogs.internal.list.SingleChoiceDialogAdapter;
import com.afollestad.materialdialogs.internal.message.DialogContentLayout;
import com.seldedex.onepunchman.session.RegisterPageTwoFragment;
import com.seldedex.onepunchman.tracker.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Opens a single-choice dialog of levels. The chosen item's text and position are written back to
 * the fragment.
 */
public final class LevelPickerClickListener implements View.OnClickListener {
  public final RegisterPageTwoFragment fragment;

  public LevelPickerClickListener(RegisterPageTwoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {

    Activity activity = fragment.requireActivity();
    MaterialDialog dialog = new MaterialDialog(activity, null, 2);

    MaterialDialog.g(
            dialog,
            Integer.valueOf(R.string.opm_levels),
            null,
            2
    );


    Integer items = R.array.opm_levels_array;
    LevelChoiceAction levelChooserAction = new LevelChoiceAction();

    // Single choice list of the levels
    if (items == null) {
      throw new IllegalArgumentException(
              "listItemsSingleChoice" + ": You must specify a resource ID or literal value");
    }
    Context windowContext = dialog.getWindowContext();
    String[] itemArray;
    if (items != null) {
      itemArray = windowContext.getResources().getStringArray(items);
    } else {
      itemArray = new String[0];
    }
    List itemList = b.i.a.f.l0(itemArray);
    // If the dialog already has a list adapter, that adapter gets the new items and listener.
    // Otherwise a new list is built.
    if (b.a.a.f.k(dialog) != null) {
      Log.w("MaterialDialogs",
              "Prefer calling updateListItemsSingleChoice(...) over listItemsSingleChoice(...) again.");
      if (items == null) {
        throw new IllegalArgumentException(
                "updateListItemsSingleChoice" + ": You must specify a resource ID or literal value");
      }
      Context updateContext = dialog.getWindowContext();
      String[] updateArray;
      if (items != null) {
        updateArray = updateContext.getResources().getStringArray(items);
      } else {
        updateArray = new String[0];
      }
      List updateList = b.i.a.f.l0(updateArray);
      RecyclerView.Adapter listAdapter = b.a.a.f.k(dialog);
      // Updating only works on a single-choice adapter; any other adapter type throws.
      if (!(listAdapter instanceof SingleChoiceDialogAdapter)) {
        throw new IllegalStateException(
                "updateListItemsSingleChoice(...) can't be used before you've created a single choice list dialog.");
      }
      SingleChoiceDialogAdapter choiceAdapter = (SingleChoiceDialogAdapter) listAdapter;
      choiceAdapter.g = updateList;
      if (levelChooserAction != null) {
        choiceAdapter.i = levelChooserAction;
      }
      // Needed so the recycler view redraws with the replaced items and listener.
      choiceAdapter.notifyDataSetChanged();
    } else {
      b.a.a.f.A(dialog, WhichButton.POSITIVE, true);
      SingleChoiceDialogAdapter choiceAdapter =
              new SingleChoiceDialogAdapter(dialog, itemList, null, 0, true, levelChooserAction);
      DialogContentLayout contentLayout = dialog.getView().getContentLayout();
      // The recycler view is inflated and added only once. Later calls reuse contentLayout.m.
      if (contentLayout.m == null) {
        DialogRecyclerView recyclerView = (DialogRecyclerView) b.a.a.f.n(contentLayout,
                R.layout.md_dialog_stub_recyclerview, contentLayout);
        recyclerView.P0 = new b.a.a.k.a.c(dialog);
        Context layoutContext = dialog.getWindowContext();
        // Without a layout manager the RecyclerView lays out no rows. This one lists the items
        // vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(layoutContext));
        contentLayout.m = recyclerView;
        contentLayout.addView(recyclerView);
      }
      RecyclerView listView = contentLayout.m;
      if (listView != null) {
        listView.setAdapter(choiceAdapter);
      }
    }
    // Registered before show() and applied to the dialog passed to its callback.
    ButtonColorAction buttonColorAction = new ButtonColorAction();

    b.a.a.f.s(dialog, buttonColorAction);

    dialog.show();
  }

  /**
   * Called with the dialog, the chosen index and that item's text.
   */
  final class LevelChoiceAction extends Lambda implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
    LevelChoiceAction() {
      super(3);
    }

    @Override
    public Unit invoke(MaterialDialog dialog, Integer index, CharSequence text) {
      RegisterPageTwoFragment.getBinding(fragment).levelText.setText(text);
      // levelIndex is the position within opm_levels_array. The visible field holds only the text.
      fragment.levelIndex = index;
      return Unit.INSTANCE;
    }
  }

  /**
   * Gives both the negative and positive buttons the accent color. requireActivity throws if the
   * fragment is no longer attached.
   */
  final class ButtonColorAction extends Lambda implements Function1<MaterialDialog, Unit> {
    ButtonColorAction() {
      super(1);
    }

    @Override
    public Unit invoke(MaterialDialog shownDialog) {
      DialogActionButton button = b.a.a.f.h(shownDialog, WhichButton.NEGATIVE);
      Activity activity = fragment.requireActivity();
      button.updateTextColor(activity.getResources().getColor(R.color.colorAccent));
      button = b.a.a.f.h(shownDialog, WhichButton.POSITIVE);
      activity = fragment.requireActivity();
      button.updateTextColor(activity.getResources().getColor(R.color.colorAccent));
      return Unit.INSTANCE;
    }
  }
}

/*
 * Holds the weight sheet, so a click on any view this listener is set on calls dismiss() and
 * closes the sheet without saving anything.
 */
package app.home;

import android.view.View;

/**
 * Dismisses the sheet, whatever view was clicked.
 */
public final class DelegatingClickListener implements View.OnClickListener {

  public final AddWeightSheet fragment;

  @Override
  public final void onClick(View view) {
    fragment.dismiss();
  }

  public DelegatingClickListener(AddWeightSheet addWeightSheet) {
    fragment = addWeightSheet;
  }
}

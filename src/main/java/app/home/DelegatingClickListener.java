package app.home;

import android.view.View;

/**
 * Calls R0 on the sheet, whatever view was clicked.
 */
public final class DelegatingClickListener implements View.OnClickListener {

  public final AddWeightSheet fragment;

  @Override
  public final void onClick(View view) {
    fragment.R0();
  }

  public DelegatingClickListener(AddWeightSheet addWeightSheet) {
    fragment = addWeightSheet;
  }
}

/*
 * Keeps the replace-cardio panel in step with the switch. Turning it on shows the panel. Turning
 * it off hides the panel, resets the fragment's cardio choice to the running code 111, hides the
 * update button and calls updateCardio.
 */
package app.cardio;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.seldedex.onepunchman.tracker.ui.cardio.ReplaceCardioFragment;

/**
 * On Switch listener
 */
public final class ReplaceCardioSwitchListener
    implements CompoundButton.OnCheckedChangeListener {
  public final ReplaceCardioFragment fragment;

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    ReplaceCardioFragment cardioFragment = fragment;
    // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
    int visible = isChecked ? View.VISIBLE : View.GONE;
    LinearLayout replaceCardioParent = cardioFragment.replaceCardioParent;
    replaceCardioParent.setVisibility(visible);

    if (!isChecked) {
      // switched off: fall back to running
      this.fragment.cardioType = 111;
      this.fragment.mUserCardioExercise = String.valueOf(111);
      Button updateCardioButton = fragment.updateCardioButton;
      updateCardioButton.setVisibility(View.GONE);
      // Called after both fields hold 111, so the update sees running as the choice.
      this.fragment.updateCardio();
    }
  }

  public ReplaceCardioSwitchListener(ReplaceCardioFragment cardioFragment) {
    fragment = cardioFragment;
  }
}

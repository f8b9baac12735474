/*
 * Shows the latest logged weight on the home fragment's weight chip as the weight, a "kg | "
 * separator and the short form of its logged date; a null entry leaves the chip unchanged.
 */
package app.home;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.text.TextHelper;
import app.util.AppUtils;
import app.workout.model.WeightEntry;

import com.seldedex.onepunchman.tracker.ui.home.HomeFragment;

public final class HomeWeightObserver<T> implements Observer {
    public final HomeFragment fragment;

    public HomeWeightObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onChanged(Object o) {
        WeightEntry weightData = (WeightEntry) o;
        // Signed in on a fresh install, the weight table is empty until a weight is logged.
        if (weightData == null) return;
        HomeFragment homeFragment = this.fragment;
        String userWeight = weightData.weight;
        // formatShortDate turns the stored loggedDate into the text after the separator, so weight
        // "72" gives "72kg | " followed by that short date.
        String loggedDate = AppUtils.formatShortDate(weightData.loggedDate);
        String weightText = TextHelper.concatThree(userWeight, "kg | ", loggedDate);
        TextView chipWeight = homeFragment.weightInfo;
        chipWeight.setText(weightText);
    }
}

/*
 * Watches calculation results for the bmi form. On success it packs the BmiResult figures, the
 * fragment's current slider height and its cardio type into a Bundle and navigates to the result
 * screen. On error it shows the message in a short toast. Any other Result subtype is ignored.
 */
package app.bmi.callback;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.bmi.model.BmiResult;
import app.util.result.Result;

import com.seldedex.onepunchman.bmi.ui.BmiFragment;
import com.seldedex.onepunchman.tracker.R;

import kotlin.jvm.internal.Intrinsics;

/** Go to result screen if calculation is success else display error. */
public final class BmiResultObserver<T> implements Observer {
  public final BmiFragment fragment;

  @Override
  public void onChanged(Object t) {
    Result result = (Result) t;
    if (result instanceof Result.Success) {
      BmiResult bmiResult = (BmiResult) ((Result.Success) result).data;
      String userBmi = bmiResult.bmi;
      String userBfp = bmiResult.bfp;
      int bmiResultKey = bmiResult.bmiTable;
      BmiFragment fragment = this.fragment;

      kotlin.Pair[] pairs = new kotlin.Pair[5];
      pairs[0] = new kotlin.Pair<>("key_user_bmi", userBmi);
      pairs[1] = new kotlin.Pair<>("key_user_bfp", userBfp);
      pairs[2] = new kotlin.Pair<>("key_user_bmi_result_key", bmiResultKey);
      // Height comes from the slider when the result arrives, not from the BmiResult, and is sent
      // as text with a unit: if getSliderHeight() returns 172, the value is "172cm".
      pairs[3] = new kotlin.Pair<>("key_user_bmi_height_key", (String.valueOf(fragment.getSliderHeight()) + "cm"));
      pairs[4] = new kotlin.Pair<>("key_user_bmi_cardio_key", fragment.cardioType);
      Bundle bundle = BundleKt.bundleOf(pairs);

      Intrinsics.checkNotNullParameter(fragment, "$this$findNavController");
      // This lookup throws if the fragment is not hosted in a NavHostFragment, so results must
      // only arrive while the fragment is attached to one.
      NavController controller = NavHostFragment.findNavController(fragment);
      Intrinsics.checkNotNullExpressionValue(controller, "NavHostFragment.findNavController(this)");
      controller.navigate(R.id.action_BmiFragment_to_BmiResultFragment, bundle, null);
    }
    else if (result instanceof Result.Error) {
      // Show error message
      Context context = fragment.requireActivity();
      // requireActivity() above throws if the fragment has already been detached when an error
      // arrives.
      String message = ((Result.Error) result).message;
      Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
  }

  public BmiResultObserver(BmiFragment fragment) {
    this.fragment = fragment;
  }
}

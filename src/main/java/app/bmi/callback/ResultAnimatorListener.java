/*
 * Reveals the BMI result when an intro animation ends. It fills the bmi, body-fat and category
 * texts from the fragment's fields, hides the gradient loader, then fades the result container and
 * the body-fat card in. Start, repeat and cancel do nothing. Each view is read again through
 * BmiResultFragment.getViewBinding, so the fragment's binding must still exist when the animation
 * ends.
 */
package app.bmi.callback;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldedex.onepunchman.bmi.ui.BmiResultFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ResultAnimatorListener implements Animator.AnimatorListener {
  public final BmiResultFragment fragment;

  @Override
  public void onAnimationCancel(Animator animator) {
  }

  @Override
  public void onAnimationRepeat(Animator animator) {
  }

  @Override
  public void onAnimationStart(Animator animator) {
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    TextView textBmiResult = BmiResultFragment.getViewBinding(fragment).textBmiResult;
    Intrinsics.checkNotNullExpressionValue(textBmiResult, "mViewBinding.textBmiResult");
    String userBmi = fragment.userBmi;
    // userBmi and userBfp must be set before the animation ends, or this throws.
    if (userBmi == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mUserBmi");
      throw null;
    }
    textBmiResult.setText(userBmi);
    TextView textBfpResult = BmiResultFragment.getViewBinding(fragment).textBfpResult;
    Intrinsics.checkNotNullExpressionValue(textBfpResult, "mViewBinding.textBfpResult");
    String userBfp = fragment.userBfp;
    if (userBfp == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mUserBfp");
      throw null;
    }

    textBfpResult.setText(userBfp);
    TextView textBmiTable = BmiResultFragment.getViewBinding(fragment).textBmiTable;
    Intrinsics.checkNotNullExpressionValue(textBmiTable, "mViewBinding.textBmiTable");
    Activity activity = fragment.requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
    // bmiResultKey is used as a string resource id, so it must name a real string or getString
    // throws Resources.NotFoundException.
    String stringResult = activity.getResources().getString(fragment.bmiResultKey);
    textBmiTable.setText(stringResult);
    ImageView gradientLoader = BmiResultFragment.getViewBinding(fragment).gradientLoader;
    Intrinsics.checkNotNullExpressionValue(gradientLoader, "mViewBinding.gradientLoader");
    // GONE takes the loader out of the layout, so the result content can use its space.
    gradientLoader.setVisibility(View.GONE);
    // ViewPropertyAnimator starts by itself on the next frame, so no start() call is needed. The
    // fade to alpha 1 only shows if the container starts out more transparent.
    ViewPropertyAnimator bmiResultAnimator = BmiResultFragment.getViewBinding(fragment).bmiResultContainer.animate()
            .alpha(1.0f);
    Intrinsics.checkNotNullExpressionValue(bmiResultAnimator, "mViewBinding.bmiResultCo\u2026ainer.animate().alpha(1f)");
    bmiResultAnimator.setDuration(2000L);
    ViewPropertyAnimator cardBodyFatAnimator = BmiResultFragment.getViewBinding(fragment).cardBodyFat.animate()
            .alpha(1.0f);
    Intrinsics.checkNotNullExpressionValue(cardBodyFatAnimator, "mViewBinding.cardBodyFat.animate().alpha(1f)");
    // Both fades start on the same frame and run 2000 ms each, so the container and the card
    // appear together.
    cardBodyFatAnimator.setDuration(2000L);
  }

  public ResultAnimatorListener(BmiResultFragment fragment) {
    this.fragment = fragment;
  }
}

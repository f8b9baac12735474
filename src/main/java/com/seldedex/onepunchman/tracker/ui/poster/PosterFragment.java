/*
 * Builds a shareable poster of the user's push-up, sit-up, squat and cardio counts and level, all
 * read from the host activity's intent. onCreate copies the extras into fields and turns each
 * count that reads TextView or starts with 0 into 0, counting those in emptyCount. onCreateView
 * requires the share listener set in onAttach, hands the poster's root container to it, fills the
 * three bars and the cardio row, trims each count to the part after its first slash, and picks the
 * speech bubble text from emptyCount. onViewCreated may then navigate on to another poster
 * fragment, depending on the poster type.
 */
package com.seldedex.onepunchman.tracker.ui.poster;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.seldedex.onepunchman.custom.views.VerticalRoundBarView;
import com.seldedex.onepunchman.tracker.R;

import kotlin.jvm.internal.Intrinsics;

public final class PosterFragment extends Fragment {

  /**
   * The three bars are bound in onCreateView, and only when a share listener exists.
   */
  public VerticalRoundBarView pushUpsBar, sitUpsBar, squatsBar;
  public TextView speechBubble;
  public View rootContainer;

  /**
   * Counts how many of the four counts onCreate treated as empty, from 0 to 4. The result picks the
   * speech bubble text.
   */
  public int emptyCount;
  /**
   * Read from the intent with 2709 as the default; only 2809 makes onViewCreated navigate away.
   */
  public int posterType;

  public String pushUpsCount = "";
  public String sitUpsCount = "";
  public String squatsCount = "";
  public String cardioCount = "";
  /**
   * The initial text null is replaced in onCreate, and becomes Java null when the extra is
   * missing.
   */
  public String cardioType = "null";
  public String userLevel;

  /**
   * Set in onAttach from the host context; onCreateView throws if it is still null.
   */
  public PosterFragment.ShareListener shareListener;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // All poster data comes from the host activity's launch intent, read once here before any view
    // exists.
    Activity activity = requireActivity();
    posterType = activity.getIntent().getIntExtra("key_opm_poster_type", 2709);

    // String.valueOf turns a missing extra into the text null, which is neither TextView nor
    // starts with 0, so it is not counted as empty and is shown as is.
    pushUpsCount = String.valueOf(activity.getIntent().getStringExtra("key_opm_poster_push_ups"));

    sitUpsCount = String.valueOf(activity.getIntent().getStringExtra("key_opm_poster_sit_ups"));

    squatsCount = String.valueOf(activity.getIntent().getStringExtra("key_opm_poster_squats"));

    cardioCount = String.valueOf(activity.getIntent().getStringExtra("key_opm_poster_cardio"));

    // Kept null when missing, so onCreateView falls back to running.
    cardioType = activity.getIntent().getStringExtra("key_opm_poster_cardio_type");

    // Kept as given, null included; it is used only for the level label.
    userLevel = activity.getIntent().getStringExtra("key_opm_level");

    // A count is treated as empty when it is the text TextView or starts with 0; for example 0/100
    // becomes 0 and adds one, while 25/100 is kept for trimming in onCreateView. Any value with a
    // leading zero, such as 05, is also treated as empty.
    if (Intrinsics.areEqual(pushUpsCount, "TextView") || pushUpsCount.startsWith("0")) {
      pushUpsCount = "0";
      emptyCount += 1;
    }

    if (Intrinsics.areEqual(sitUpsCount, "TextView") || sitUpsCount.startsWith("0")) {
      sitUpsCount = "0";
      emptyCount += 1;
    }

    if (Intrinsics.areEqual(squatsCount, "TextView") || squatsCount.startsWith("0")) {
      squatsCount = "0";
      emptyCount += 1;
    }

    if (Intrinsics.areEqual(cardioCount, "TextView") || cardioCount.startsWith("0")) {
      cardioCount = "0";
      emptyCount += 1;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    View rootView = inflater.inflate(R.layout.fragment_poster, container, false);
    Log.d("PosterFragment", " CustomerCareWidget[Constructor start]: ");

    // The root container goes to the share listener before any content is set; PosterActivity
    // keeps that reference as its posterView.
    View containerView = rootView.findViewById(R.id.root_container_poster);
    Intrinsics.checkNotNullExpressionValue(containerView, "rootView.findViewById(R.id.root_container_poster)");
    rootContainer = containerView;
    ShareListener shareListener = this.shareListener;
    // Everything below runs only with a listener attached; without one the method throws at its
    // end instead of returning a view.
    if (shareListener != null) {
      shareListener.onShareFabClicked(containerView);

      View pushUpsView = rootView.findViewById(R.id.bar_pushups);

      Intrinsics.checkNotNullExpressionValue(pushUpsView, "rootView.findViewById(R.id.bar_pushups)");
      pushUpsBar = (VerticalRoundBarView) pushUpsView;
      View sitUpsView = rootView.findViewById(R.id.bar_situps);
      Intrinsics.checkNotNullExpressionValue(sitUpsView, "rootView.findViewById(R.id.bar_situps)");
      sitUpsBar = (VerticalRoundBarView) sitUpsView;
      View squatsView = rootView.findViewById(R.id.bar_squats);
      Intrinsics.checkNotNullExpressionValue(squatsView, "rootView.findViewById(R.id.bar_squats)");
      squatsBar = (VerticalRoundBarView) squatsView;

      // Each bar gets its icon, title, full count and color in that order; the count is replaced
      // further down if it contains a slash.
      VerticalRoundBarView pushUpsIconBar = pushUpsBar;
      if (pushUpsIconBar != null) {
        pushUpsIconBar.setWorkoutIcon(R.drawable.ic_pushups);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mVerticalBarPushups");
        throw null;
      }
      VerticalRoundBarView pushUpsTitleBar = pushUpsBar;
      if (pushUpsTitleBar != null) {
        pushUpsTitleBar.setWorkoutTitle(getString(R.string.pushups_hint));
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mVerticalBarPushups");
        throw null;
      }
      VerticalRoundBarView pushUpsCountBar = pushUpsBar;
      if (pushUpsCountBar != null) {
        pushUpsCountBar.setWorkoutCount(pushUpsCount);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mVerticalBarPushups");
        throw null;
      }
      VerticalRoundBarView pushUpsColorBar = pushUpsBar;
      if (pushUpsColorBar != null) {
        pushUpsColorBar.setVerticalBarColor(R.color.pushups_color);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mVerticalBarPushups");
        throw null;
      }
      VerticalRoundBarView sitUpsIconBar = sitUpsBar;
      if (sitUpsIconBar != null) {
        sitUpsIconBar.setWorkoutIcon(R.drawable.ic_situps);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mVerticalBarSitups");
        throw null;
      }
      VerticalRoundBarView sitUpsTitleBar = sitUpsBar;
      if (sitUpsTitleBar != null) {
        sitUpsTitleBar.setWorkoutTitle(getString(R.string.situps_hint));
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mVerticalBarSitups");
        throw null;
      }
      VerticalRoundBarView sitUpsCountBar = sitUpsBar;
      if (sitUpsCountBar != null) {
        sitUpsCountBar.setWorkoutCount(sitUpsCount);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mVerticalBarSitups");
        throw null;
      }
      VerticalRoundBarView sitUpsColorBar = sitUpsBar;
      if (sitUpsColorBar != null) {
        sitUpsColorBar.setVerticalBarColor(R.color.situps_color);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mVerticalBarSitups");
        throw null;
      }
      VerticalRoundBarView squatsIconBar = squatsBar;
      if (squatsIconBar != null) {
        squatsIconBar.setWorkoutIcon(R.drawable.ic_squats);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mVerticalBarSquats");
        throw null;
      }
      VerticalRoundBarView squatsTitleBar = squatsBar;
      if (squatsTitleBar != null) {
        squatsTitleBar.setWorkoutTitle(getString(R.string.squats_hint));
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mVerticalBarSquats");
        throw null;
      }
      VerticalRoundBarView squatsCountBar = squatsBar;
      if (squatsCountBar != null) {
        squatsCountBar.setWorkoutCount(squatsCount);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mVerticalBarSquats");
        throw null;
      }
      VerticalRoundBarView squatsColorBar = squatsBar;
      if (squatsColorBar != null) {
        squatsColorBar.setVerticalBarColor(R.color.squats_color);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mVerticalBarSquats");
        throw null;
      }
      // Kept in a field; it is checked for null only when its text is set below.
      this.speechBubble = (TextView) rootView.findViewById(R.id.tv_speech_bubble);
      TextView opmLevel = (TextView) rootView.findViewById(R.id.txt_opmw_level);
      Intrinsics.checkNotNullExpressionValue(opmLevel, "opmLevel");
      // Appends a space and the level to the text the layout already holds; a missing level extra
      // appends the text null.
      opmLevel.setText(opmLevel.getText().toString() + " " + userLevel);
      TextView cardioTitle = (TextView) rootView.findViewById(R.id.cardio_title);
      // This local TextView shadows the cardioCount field, so the string is read through
      // this.cardioCount.
      TextView cardioCount = (TextView) rootView.findViewById(R.id.cardio_count);
      ImageView cardioIcon = (ImageView) rootView.findViewById(R.id.cardio_icon);
      Intrinsics.checkNotNullExpressionValue(cardioCount, "cardioCount");
      cardioCount.setText(this.cardioCount);
      Intrinsics.checkNotNullExpressionValue(cardioTitle, "cardioTitle");
      Intrinsics.checkNotNullExpressionValue(cardioIcon, "cardioIcon");
      // Cardio title and icon by cardio type, running when none is given
      int cardioType;
      // An empty or missing type falls back to 111, which has no case and so shows running; any
      // other number without a case also shows running, and text that is not a whole number makes
      // parseInt throw NumberFormatException.
      if (!TextUtils.isEmpty(this.cardioType)) {
        cardioType = Integer.parseInt(this.cardioType);
      } else {
        cardioType = 111;
      }
      switch (cardioType) {
        case 112:
          cardioTitle.setText(R.string.txt_cycling);
          cardioIcon.setImageResource(R.drawable.ic_cyclist_2);
          break;

        case 113:
          cardioTitle.setText(R.string.txt_skipping);
          cardioIcon.setImageResource(R.drawable.ic_journal_skipping);
          break;

        case 114:
          cardioTitle.setText(R.string.txt_swimming);
          cardioIcon.setImageResource(R.drawable.ic_swimming);
          break;

        default:
          cardioTitle.setText(R.string.txt_running);
          cardioIcon.setImageResource(R.drawable.ic_running_blk);
          break;
      }
      // Keeps only the text after the first slash and shows it on the bar; for example 25/100
      // becomes 100, while counts without a slash keep the value set above.
      if (pushUpsCount.contains("/")) {
        pushUpsCount = pushUpsCount.subSequence(pushUpsCount.indexOf("/") + 1, pushUpsCount.length())
            .toString();
        VerticalRoundBarView pushUpsTrimmedBar = pushUpsBar;
        if (pushUpsTrimmedBar != null) {
          pushUpsTrimmedBar.setWorkoutCount(pushUpsCount);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("mVerticalBarPushups");
          throw null;
        }
      }
      if (squatsCount.contains("/")) {
        squatsCount = squatsCount.subSequence(squatsCount.indexOf("/") + 1, squatsCount.length())
            .toString();
        VerticalRoundBarView squatsTrimmedBar = squatsBar;
        if (squatsTrimmedBar != null) {
          squatsTrimmedBar.setWorkoutCount(squatsCount);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("mVerticalBarSquats");
          throw null;
        }
      }
      if (sitUpsCount.contains("/")) {
        sitUpsCount = sitUpsCount.subSequence(sitUpsCount.indexOf("/") + 1, sitUpsCount.length())
            .toString();
        VerticalRoundBarView sitUpsTrimmedBar = sitUpsBar;
        if (sitUpsTrimmedBar != null) {
          sitUpsTrimmedBar.setWorkoutCount(sitUpsCount);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("mVerticalBarSitups");
          throw null;
        }
      }
      // The cardio count is trimmed the same way, but written to the cardio TextView instead of a
      // bar.
      if (this.cardioCount.contains("/")) {
        this.cardioCount = this.cardioCount.subSequence(this.cardioCount.indexOf("/") + 1,
            this.cardioCount.length()).toString();
        cardioCount.setText(this.cardioCount);
      }
      TextView speechBubble;
      int textResource;
      // Four empty counts pick the none text, two or three pick the less text, and zero or one
      // pick the normal text; for example 1 empty count still gets the normal speech.
      if (this.emptyCount == 4) {
        speechBubble = this.speechBubble;
        Intrinsics.checkNotNull(speechBubble);
        textResource = R.string.saitama_poster_speech_none;
        speechBubble.setText(getString(textResource));
      } else {
        if (this.emptyCount > 1) {
          speechBubble = this.speechBubble;
          Intrinsics.checkNotNull(speechBubble);
          textResource = R.string.saitama_poster_speech_less;
        } else {
          speechBubble = this.speechBubble;
          Intrinsics.checkNotNull(speechBubble);
          textResource = R.string.saitama_poster_speech;
        }
        speechBubble.setText(getString(textResource));
      }
      return rootView;
    }
    // Reached only when shareListener is null.
    Intrinsics.throwUninitializedPropertyAccessException("shareListener");
    throw null;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    // Only a poster type of 2809 navigates, using the NavController found from this fragment's
    // view; the default 2709 stays on this poster.
    if (this.posterType == 2809) {

      Intrinsics.checkParameterIsNotNull(view, "$this$findNavController");
      NavController navController = Navigation.findNavController(view);
      Intrinsics.checkExpressionValueIsNotNull(navController, "Navigation.findNavController(this)");
      navController.navigate(R.id.action_posterFragment_to_PushUpPosterFragment, null, null);
    }
  }

  @Override
  public void onAttach(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    super.onAttach(context);
    // The host must implement ShareListener; any other context throws ClassCastException during
    // attach, before onCreateView can run.
    if (context instanceof PosterFragment.ShareListener) {
      this.shareListener = (PosterFragment.ShareListener) context;
    } else {
      throw new ClassCastException(context + " must implement OnDogSelected.");
    }
  }

  /**
   * Callback through which the fragment hands its poster root view to the host while building its
   * layout.
   */
  public interface ShareListener {

    /**
     * On share fab clicked.
     *
     * @param posterView the poster view
     */
    void onShareFabClicked(View posterView);
  }
}

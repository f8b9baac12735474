/*
 * Shows the password-reset form: it inflates its layout, sets this screen's bar colors, and hands
 * the reset button to ResetPasswordClickListener together with the root view.
 */
package com.seldedex.onepunchman.session;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.auth.ResetPasswordClickListener;
import app.util.UiHelper;

import com.seldedex.onepunchman.tracker.R;
import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordFragment extends Fragment {

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View rootView = inflater.inflate(R.layout.fragment_reset_password, container, false);
      Intrinsics.checkNotNullExpressionValue(rootView,"rootView");
      UiHelper.applyNavigationBarColor(this.getActivity(),R.color.color_dark_blue);
      UiHelper.applyStatusBarColor(this.getActivity(),R.color.bright_pink);
      MaterialButton resetButton = (MaterialButton)rootView.findViewById(R.id.button_reset_password);
      // The listener is built from this fragment and the root inflated in this call, so each new
      // view hierarchy gets its own listener.
      resetButton.setOnClickListener(new ResetPasswordClickListener(this,rootView));
      return rootView;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }
}

/*
 * First registration step. onCreateView inflates the layout, applies this step's bar colors, gives
 * the next button to RegisterClickListener with the root view, and makes the login hint go back
 * through the shared NavigateUpListener.
 */
package com.seldedex.onepunchman.session;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.auth.NavigateUpListener;
import app.auth.RegisterClickListener;
import app.util.UiHelper;

import com.seldedex.onepunchman.custom.views.TextMontserrat;
import com.seldedex.onepunchman.tracker.R;
import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterPageOneFragment extends Fragment {

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       Intrinsics.checkNotNullParameter(inflater, "inflater");
      View rootView = inflater.inflate(R.layout.fragment_register_page_one, container, false);
      UiHelper.applyNavigationBarColor(this.getActivity(),R.color.color_dark_desaturated_blue);
      UiHelper.applyStatusBarColor(this.getActivity(),R.color.color_grayish_cyan);
      // The null check runs before any findViewById, so a null inflation fails here.
      Intrinsics.checkNotNull(rootView);
      MaterialButton registerButton = (MaterialButton) rootView.findViewById(R.id.button_register_next);
      registerButton.setOnClickListener(new RegisterClickListener(this,rootView));
      SpannableString ss = new SpannableString(this.requireContext().getString(R.string.txt_login_hint_msg));
      // Like the sign-in hint, the color covers the text from the last space to the end. The
      // string needs at least one space, since a start of -1 makes setSpan throw.
      ss.setSpan(new ForegroundColorSpan(Color.parseColor("#bae8e8")) , ss.toString().lastIndexOf(" "),ss.length(),0);
      ((TextMontserrat) rootView.findViewById(R.id.text_view_login)).setText(ss, TextView.BufferType.SPANNABLE);
      ((TextMontserrat) rootView.findViewById(R.id.text_view_login)).setOnClickListener(NavigateUpListener.instance);
      return rootView;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

}

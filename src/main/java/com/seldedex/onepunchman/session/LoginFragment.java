/*
 * Shows the sign-in form inside the login navigation host. onCreateView inflates the layout and
 * recolors the system bars. It hands the sign-in button to LoginClickListener along with the root
 * view, and wires the register text and the forgotten-password button to the shared
 * LoginNavigationListener instances.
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import app.auth.LoginClickListener;
import app.util.UiHelper;

import com.seldedex.onepunchman.custom.views.TextMontserrat;
import com.seldedex.onepunchman.tracker.R;
import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

import app.auth.LoginNavigationListener;

public final class LoginFragment extends Fragment {

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View rootView = inflater.inflate(R.layout.fragment_login, container, false);
      Intrinsics.checkNotNullExpressionValue(rootView,"rootView");
      UiHelper.applyNavigationBarColor(this.getActivity(),R.color.colorPrimary);
      UiHelper.applyStatusBarColor(this.getActivity(),R.color.colorAccent);
      MaterialButton loginButton = (MaterialButton) rootView.findViewById(R.id.button_sign_in);
      // The listener receives both this fragment and the freshly inflated root. A recreated view
      // therefore gets a new listener bound to that view.
      loginButton.setOnClickListener(new LoginClickListener(this,rootView));
      SpannableString ss = new SpannableString(this.requireContext().getString(R.string.txt_sign_in_hint_msg));
      // The span runs from the last space to the end, so only the final word and its leading space
      // get the color. For a hint such as "No account? Register" it covers " Register". The string
      // must contain a space, because lastIndexOf returns -1 otherwise and setSpan throws.
      ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ffd200")), ss.toString().lastIndexOf(" "),ss.length(),0);
      ((TextMontserrat) rootView.findViewById(R.id.text_view_register)).setText(ss, TextView.BufferType.SPANNABLE);
      ((TextMontserrat) rootView.findViewById(R.id.text_view_register)).setOnClickListener(LoginNavigationListener.TO_REGISTER);
      ((AppCompatButton) rootView.findViewById(R.id.button_forget_password)).setOnClickListener(LoginNavigationListener.TO_RESET_PASSWORD);
      return rootView;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

}

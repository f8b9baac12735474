/*
 * Shows a confirmation dialog when a profile view is clicked: kind 0 asks to reset the workout
 * table and kind 1 asks to log out. Both branches fetch a confirm label and a cancel label, build
 * a MaterialDialog on the clicked view's context, and colour each label through a font tag and
 * Html.fromHtml. The positive button gets a DeleteWorkoutsAction or LogoutAction built from the
 * fragment and both plain labels. The negative button gets no callback.
 */
package app.ui.profile;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.profile.ProfileFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileDialogClickListener implements View.OnClickListener {
   /**
    * Typed as Object and cast to ProfileFragment in each branch. Any other object fails with a
    * ClassCastException on click.
    */
   public final Object fragment;
   public final int kind;

   @Override
   public final void onClick(View view) {
      ProfileFragment profile;
      String confirmText;
      String cancelText;
      Context context;
      MaterialDialog dialog;
      StringBuilder html;
      // Any kind other than 0 or 1 reaches throw null, which raises a NullPointerException.
      switch(this.kind) {
         case 0:
            profile = (ProfileFragment)this.fragment;
            // Enforces the Kotlin non-null contract on the clicked view, so a null view throws
            // before any string is read or dialog built.
            Intrinsics.checkNotNullExpressionValue(view, "v");
            // Labels come through requireActivity() on the fragment, not the clicked view's context, and are
            // also handed to the confirm action.
            confirmText = profile.requireActivity().getString(android.R.string.yes);
            Intrinsics.checkNotNullExpressionValue(confirmText, "requireActivity().getString(android.R.string.yes)");
            cancelText = profile.requireActivity().getString(android.R.string.cancel);
            Intrinsics.checkNotNullExpressionValue(cancelText, "requireActivity().getStr…(android.R.string.cancel)");
            context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
            dialog.icon(R.drawable.ic_reset, null);
            dialog.title(R.string.title_reset_workout_table, null);
            dialog.message(R.string.summary_reset_all_workout_table, null, null);
            html = new StringBuilder();
            // The font tag colours the label #ffd200 once Html.fromHtml parses it. The tag is
            // built the same way for both buttons in both branches.
            html.append("<font color='#ffd200'>");
            html.append(confirmText);
            html.append("</font>");
            // The first argument is null, so the styled text supplies the button label.
            dialog.positiveButton(null, Html.fromHtml(html.toString()), new DeleteWorkoutsAction(profile, confirmText, cancelText));
            html = new StringBuilder();
            html.append("<font color='#ffd200'>");
            html.append(cancelText);
            html.append("</font>");
            // With a null callback, the cancel button runs no code of its own.
            dialog.negativeButton(null, Html.fromHtml(html.toString()), null);
            dialog.show();
            return;
         case 1:
            profile = (ProfileFragment)this.fragment;
            Intrinsics.checkNotNullExpressionValue(view, "v");
            // The logout title string also serves as the confirm label, so the title and the
            // button read the same.
            confirmText = profile.requireActivity().getString(R.string.txt_logout);
            Intrinsics.checkNotNullExpressionValue(confirmText, "requireActivity().getString(R.string.txt_logout)");
            cancelText = profile.requireActivity().getString(android.R.string.cancel);
            Intrinsics.checkNotNullExpressionValue(cancelText, "requireActivity().getStr…(android.R.string.cancel)");
            context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
            dialog.icon(R.drawable.ic_logout, null);
            dialog.title(R.string.txt_logout, null);
            dialog.message(R.string.summary_logout_confimation, null, null);
            html = new StringBuilder();
            html.append("<font color='#ffd200'>");
            html.append(confirmText);
            html.append("</font>");
            // The layout matches the reset branch; only the icon, the strings and the LogoutAction
            // differ.
            dialog.positiveButton(null, Html.fromHtml(html.toString()), new LogoutAction(profile, confirmText, cancelText));
            html = new StringBuilder();
            html.append("<font color='#ffd200'>");
            html.append(cancelText);
            html.append("</font>");
            dialog.negativeButton(null, Html.fromHtml(html.toString()), null);
            dialog.show();
            return;
         default:
            throw null;
      }
   }

   /**
    * Kind must be 0 or 1 and fragment a ProfileFragment, but neither is checked until onClick.
    */
   public ProfileDialogClickListener(int kind, Object fragment) {
      this.kind = kind;
      this.fragment = fragment;
   }
}

package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.seldedex.onepunchman.tracker.R;
import com.seldedex.onepunchman.tracker.ui.profile.ProfileFragment;

import app.ui.profile.DeleteWorkoutsAction;
import app.ui.profile.LogoutAction;

public final class ProfileDialogClickListener implements View.OnClickListener {
   public final Object fragment;
   public final int kind;

   @Override
   public final void onClick(View view) {
      ProfileFragment profile;
      String confirmText;
      String cancelText;
      Context context;
      b.a.a.e dialog;
      StringBuilder html;
      // Kind 0 builds a reset-workouts confirmation and kind 1 a logout confirmation, both with
      // icon, title, message, confirm and cancel buttons; other kinds throw NullPointerException.
      switch(this.kind) {
         case 0:
            profile = (ProfileFragment)this.fragment;
            j0.q.c.j.d(view, "v");
            // Labels come through E0() on the fragment, not the clicked view's context, and are
            // also handed to the confirm action.
            confirmText = profile.E0().getString(android.R.string.yes);
            j0.q.c.j.d(confirmText, "requireActivity().getString(android.R.string.yes)");
            cancelText = profile.E0().getString(android.R.string.cancel);
            j0.q.c.j.d(cancelText, "requireActivity().getStr…(android.R.string.cancel)");
            context = view.getContext();
            j0.q.c.j.d(context, "view.context");
            // The dialog itself is built on the clicked view's context.
            dialog = new b.a.a.e(context, null, 2);
            b.a.a.e.a(dialog, R.drawable.ic_reset, null, 2);
            b.a.a.e.g(dialog, R.string.title_reset_workout_table, null, 2);
            b.a.a.e.c(dialog, R.string.summary_reset_all_workout_table, null, null, 6);
            html = new StringBuilder();
            // The label is wrapped in a font tag and parsed with Html.fromHtml to show it in
            // #ffd200, so any markup inside the label is parsed too.
            html.append("<font color='#ffd200'>");
            html.append(confirmText);
            html.append("</font>");
            // Only the confirm button gets an action, DeleteWorkoutsAction with both labels; the
            // cancel button below passes null.
            b.a.a.e.e(dialog, null, Html.fromHtml(html.toString()), new DeleteWorkoutsAction(profile, confirmText, cancelText), 1);
            html = new StringBuilder();
            html.append("<font color='#ffd200'>");
            html.append(cancelText);
            html.append("</font>");
            b.a.a.e.d(dialog, null, Html.fromHtml(html.toString()), null, 5);
            // Nothing appears until show(), and every click builds a new dialog.
            dialog.show();
            return;
         case 1:
            profile = (ProfileFragment)this.fragment;
            j0.q.c.j.d(view, "v");
            confirmText = profile.E0().getString(R.string.txt_logout);
            j0.q.c.j.d(confirmText, "requireActivity().getString(R.string.txt_logout)");
            cancelText = profile.E0().getString(android.R.string.cancel);
            j0.q.c.j.d(cancelText, "requireActivity().getStr…(android.R.string.cancel)");
            context = view.getContext();
            j0.q.c.j.d(context, "view.context");
            dialog = new b.a.a.e(context, null, 2);
            b.a.a.e.a(dialog, R.drawable.ic_logout, null, 2);
            b.a.a.e.g(dialog, R.string.txt_logout, null, 2);
            b.a.a.e.c(dialog, R.string.summary_logout_confimation, null, null, 6);
            html = new StringBuilder();
            html.append("<font color='#ffd200'>");
            html.append(confirmText);
            html.append("</font>");
            // Same layout as kind 0, but confirming runs LogoutAction instead.
            b.a.a.e.e(dialog, null, Html.fromHtml(html.toString()), new LogoutAction(profile, confirmText, cancelText), 1);
            html = new StringBuilder();
            html.append("<font color='#ffd200'>");
            html.append(cancelText);
            html.append("</font>");
            b.a.a.e.d(dialog, null, Html.fromHtml(html.toString()), null, 5);
            dialog.show();
            return;
         default:
            throw null;
      }
   }

   public ProfileDialogClickListener(int kind, Object fragment) {
      this.kind = kind;
      this.fragment = fragment;
   }
}

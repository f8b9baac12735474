/*
 * Logs the user out when a MaterialDialog action invokes it: it signs out of Firebase Auth, then
 * starts LoginActivity from the fragment's hosting activity.
 */
package app.ui.profile;

import android.content.Context;
import android.content.Intent;

import com.seldedex.onepunchman.session.LoginActivity;
import com.seldedex.onepunchman.tracker.ui.profile.ProfileFragment;
import com.google.firebase.auth.FirebaseAuth;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class LogoutAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final ProfileFragment fragment;

    public LogoutAction(ProfileFragment profileFragment, String title, String message) {
        super(1);
        this.fragment = profileFragment;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        ProfileFragment profileFragment = this.fragment;
        Objects.requireNonNull(profileFragment);
        // Signing out comes first so that the login screen opens with no current user.
        FirebaseAuth.getInstance().signOut();
        // requireActivity throws IllegalStateException if the fragment is not attached, and by
        // then sign-out has already happened.
        Context context = profileFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(context, "requireActivity()");
        Intrinsics.checkNotNullParameter(context, "$this$logoutUser");
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the existing task's activities, so pressing
        // Back on the login screen cannot return to the profile.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}

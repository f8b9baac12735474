package app.ui.profile;

import android.content.Context;
import android.content.Intent;

import com.seldedex.onepunchman.session.LoginActivity;
import com.seldedex.onepunchman.tracker.ui.profile.ProfileFragment;
import com.google.firebase.auth.FirebaseAuth;

import j0.m;
import j0.q.b.l;
import j0.q.c.j;
import j0.q.c.k;

import java.util.Objects;

/**
 * Dialog action that ends the session and opens LoginActivity. The title and message arguments are
 * not kept.
 */
public final class LogoutAction extends k implements l<b.a.a.e, m> {
    public final ProfileFragment fragment;

    public LogoutAction(ProfileFragment profileFragment, String title, String message) {
        super(1);
        this.fragment = profileFragment;
    }

    @Override
    public m g(b.a.a.e dialog) {
        j.e(dialog, "dialog");
        ProfileFragment profileFragment = this.fragment;
        int i = ProfileFragment.DEFAULT_VALUE;
        Objects.requireNonNull(profileFragment);
        FirebaseAuth.getInstance().d();
        Context context = profileFragment.requireActivity();
        j.d(context, "requireActivity()");
        j.e(context, "$this$logoutUser");
        // The flags clear the existing task, so pressing back after logout cannot return to the
        // profile screen.
        Intent intent = new Intent(context, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.setFlags(268468224);
        context.startActivity(intent);
        return m.a;
    }
}

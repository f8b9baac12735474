package app.ui.profile;

import app.bmi.repository.WorkoutRepository;
import app.bmi.viewmodel.WorkoutViewModel;

import com.seldedex.onepunchman.tracker.ui.profile.ProfileFragment;

import f0.o.b0;
import f0.o.c0_2;

import j0.m;
import j0.q.b.l;
import j0.q.c.j;
import j0.q.c.k;

import java.util.Objects;

/**
 * Dialog action that deletes every stored workout. The title and message arguments are not kept.
 */
public final class DeleteWorkoutsAction extends k implements l<b.a.a.e, m> {
    public final ProfileFragment fragment;

    public DeleteWorkoutsAction(ProfileFragment profileFragment, String title, String message) {
        super(1);
        this.fragment = profileFragment;
    }

    @Override
    public m g(b.a.a.e dialog) {
        j.e(dialog, "dialog");
        ProfileFragment profileFragment = this.fragment;
        int i = ProfileFragment.DEFAULT_VALUE;
        // The view model is requested with the fragment as owner, so it is scoped to this
        // fragment.
        b0 viewModel = new c0_2(profileFragment).a(WorkoutViewModel.class);
        j.d(viewModel, "ViewModelProvider(this).…outViewModel::class.java)");
        WorkoutRepository repository = ((WorkoutViewModel) viewModel).repository;
        Objects.requireNonNull(repository);
        // Deletion is started with execute, and the method returns without waiting for it to
        // finish.
        new WorkoutRepository.DeleteAllTask(repository.workoutDao, null).execute(new Void[0]);
        return m.a;
    }
}

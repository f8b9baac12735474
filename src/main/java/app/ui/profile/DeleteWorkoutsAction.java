/*
 * Acts as the confirm callback of a MaterialDialog: when invoked, it fetches the fragment's
 * WorkoutViewModel and starts a task that deletes all workouts through the repository's DAO.
 */
package app.ui.profile;

import app.bmi.repository.WorkoutRepository;
import app.bmi.viewmodel.WorkoutViewModel;

import com.seldedex.onepunchman.tracker.ui.profile.ProfileFragment;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class DeleteWorkoutsAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final ProfileFragment fragment;

    public DeleteWorkoutsAction(ProfileFragment profileFragment, String title, String message) {
        super(1);
        this.fragment = profileFragment;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        ProfileFragment profileFragment = this.fragment;
        // A ViewModelProvider scoped to the fragment returns the instance already held for that
        // fragment if there is one, so the deletion goes through the same repository the fragment
        // uses.
        ViewModel viewModel = new ViewModelProvider(profileFragment).get(WorkoutViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…outViewModel::class.java)");
        WorkoutRepository repository = ((WorkoutViewModel) viewModel).repository;
        Objects.requireNonNull(repository);
        // The task takes no arguments; it works only through the DAO passed to its constructor.
        new WorkoutRepository.DeleteAllWorkoutsTask(repository.workoutDao).execute(new Void[0]);
        // Unit is returned because the dialog library calls this as a Kotlin function.
        return Unit.INSTANCE;
    }
}

package app.journal.ui;

import androidx.navigation.fragment.NavHostFragment;

import app.bmi.repository.WorkoutRepository;
import app.bmi.viewmodel.WorkoutViewModel;

import com.seldedex.onepunchman.tracker.ui.journal.JournalDayFragment;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Dialog callback that deletes the workouts stored for the fragment's date. The constructor's positiveText
 * and negativeText are not kept; the date is read from the fragment when the callback runs.
 */
public final class DeleteDayDialogCallback extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final JournalDayFragment fragment;

    public DeleteDayDialogCallback(JournalDayFragment journalDayFragment, String positiveText, String negativeText) {
        super(1);
        this.fragment = journalDayFragment;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        JournalDayFragment journalDayFragment = this.fragment;
        WorkoutViewModel dayWorkoutViewModel = journalDayFragment.mWorkoutViewModel;
        String workoutDate = journalDayFragment.workoutDate;
        WorkoutRepository workoutRepository = dayWorkoutViewModel.repository;
        new WorkoutRepository.DeleteWorkoutByDateTask(workoutRepository.workoutDao).execute(workoutDate);
        // Called after the delete is started, on the same fragment.
        NavHostFragment.findNavController(this.fragment).navigateUp();
        return Unit.INSTANCE;
    }
}

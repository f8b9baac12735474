package app.journal.ui;

import app.bmi.repository.WorkoutRepository;
import app.bmi.viewmodel.WorkoutViewModel;

import com.seldedex.onepunchman.tracker.ui.journal.JournalDayFragment;

import j0.m;
import j0.q.b.l;
import j0.q.c.k;

/**
 * Dialog callback that deletes the workouts stored for the fragment's date. The constructor's TAG
 * and dateString are not kept; the date is read from the fragment when the callback runs.
 */
public final class DeleteDayDialogCallback extends k implements l<b.a.a.e, m> {
    public final JournalDayFragment fragment;

    public DeleteDayDialogCallback(JournalDayFragment journalDayFragment, String TAG, String dateString) {
        super(1);
        this.fragment = journalDayFragment;
    }

    @Override
    public Object g(Object o) {
        JournalDayFragment journalDayFragment = this.fragment;
        WorkoutViewModel dayWorkoutViewModel = journalDayFragment.mDayWorkout;
        String workoutDate = journalDayFragment.workoutDate;
        WorkoutRepository workoutRepository = dayWorkoutViewModel.repository;
        new WorkoutRepository.DeleteWorkoutByDateTask(workoutRepository.workoutDao, null).execute(workoutDate);
        // Called after the delete is started, on the same fragment.
        f0.i.b.f.u(this.fragment).i();
        return m.a;
    }
}

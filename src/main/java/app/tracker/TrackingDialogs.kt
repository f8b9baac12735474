/*
 * Builds one AlertDialog on the given activity, with its content chosen by code. Code 2809 gives
 * the summary, and any other code gives the two-button dialog built from title, detail, positive
 * and negative. Those two buttons click the screen's eaf_end_workout and eaf_pause_resume views,
 * so the activity must contain both, or performClick throws on a null view.
 */
package app.tracker

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.poster.openWorkoutPoster
import com.seldedex.onepunchman.tracker.R
import com.seldedex.onepunchman.tracker.ui.activetracking.ActiveTrackingActivity

/**
 * Dialogs of the push-up screen. 2809: the workout summary [message], offering the push-up poster;
 * dismissing it closes the workout. 3774: the close dialog with [title]; [positive] saves the
 * workout and [negative] resumes it, through the screen's own end and pause/resume buttons.
 */
fun showAlertDialog(activity: Activity, code: Int, message: String, detail: String, title: String,
                    positive: String, negative: String, sessionType: String) {
    val builder = AlertDialog.Builder(activity)
    if (code == 2809) {
        // AlertDialog buttons close the dialog, so the dismiss listener also runs after the poster
        // button and finishes the activity right after the poster is launched. The message goes in
        // as the push-up count and the other counts as "0".
        builder.setTitle(R.string.pushup_summary_title).setMessage(message)
            .setPositiveButton(R.string.pushup_open_poster) { _, _ ->
                activity.openWorkoutPoster(2809, message, "0", "0", "0", "111",
                    (activity as? ActiveTrackingActivity)?.mOpmLevel.orEmpty())
            }
            .setNegativeButton(android.R.string.ok, null)
            .setOnDismissListener { activity.finish() }
    } else {
        builder.setTitle(title).setMessage(detail)
            .setPositiveButton(positive) { _, _ -> activity.findViewById<View>(R.id.eaf_end_workout).performClick() }
            .setNegativeButton(negative) { _, _ -> activity.findViewById<View>(R.id.eaf_pause_resume).performClick() }
    }
    builder.show()
}

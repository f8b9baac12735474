/*
 * Packs the seven values into extras under fixed key strings and starts PosterActivity from this
 * activity. The counts travel as strings, so callers pass text that is already formatted.
 */
package app.ui.poster

import android.app.Activity
import android.content.Intent
import com.seldedex.onepunchman.tracker.ui.poster.PosterActivity

/**
 * Opens the workout poster of the given type with the day's counts, the cardio type and the level.
 */
fun Activity.openWorkoutPoster(posterType: Int, pushUps: String, sitUps: String, squats: String,
                             cardio: String, cardioType: String, level: String) {
    val intent = Intent(this, PosterActivity::class.java)
    // posterType is an int extra while the rest are strings, so it has to be read with
    // getIntExtra.
    intent.putExtra("key_opm_poster_type", posterType)
    intent.putExtra("key_opm_poster_push_ups", pushUps)
    intent.putExtra("key_opm_poster_sit_ups", sitUps)
    intent.putExtra("key_opm_poster_squats", squats)
    intent.putExtra("key_opm_poster_cardio", cardio)
    intent.putExtra("key_opm_poster_cardio_type", cardioType)
    intent.putExtra("key_opm_level", level)
    startActivity(intent)
}

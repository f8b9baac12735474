/*
 * Dispatches clicks on the home screen by action code. The codes cover these actions: opening the
 * levels screen, showing an interstitial ad or the poster, and opening battery settings. They also
 * cover showing a friends-ranking info sheet, opening the stepper, showing the weight dialog and
 * opening the BMI screen. The fragment must be a HomeFragment. Actions 3 and 5 also require its
 * activity to be a MainActivity. Any other action code throws.
 */
package app.home

import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import app.util.AppUtils
import com.seldedex.onepunchman.bmi.ui.BmiActivity
import com.seldedex.onepunchman.stepper.ui.StepperActivity
import com.seldedex.onepunchman.tracker.MainActivity
import com.seldedex.onepunchman.tracker.R
import com.seldedex.onepunchman.tracker.ui.home.HomeFragment
import com.seldedex.onepunchman.tracker.ui.levels.LevelsActivity

class HomeClickListener(val action: Int, val fragment: Any) : View.OnClickListener {
	override fun onClick(view: View) {
		when (action) {
			0 -> {
				val host = this.fragment as HomeFragment
				val activity = host.activity
				val levelsIntent = Intent(activity, LevelsActivity::class.java)
				// The levels screen receives the user's current level under the key
				// "user_opm_level".
				levelsIntent.putExtra("user_opm_level", host.userOpmLevel)
				// We set this flag to display only one instance of this activity
				levelsIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
				host.startActivity(levelsIntent)
			}

			1 -> {
				val host = this.fragment as HomeFragment
				val interstitialAd = host.interstitialAd
				// With no interstitial loaded, the poster is opened directly; otherwise only the
				// ad is shown here.
				if (interstitialAd == null) {
					Log.e(host.logTag, "The interstitial wasn't loaded yet.")
					host.openPoster()
				} else {
					interstitialAd.show(host.requireActivity())
				}
			}

			2 -> {
				// Battery settings open only on API 22 and above. On older devices the click does
				// nothing.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
					val host = this.fragment as HomeFragment
					AppUtils.openBatterySettings(host.context)
				}
			}

			3 -> {
				val activity = (this.fragment as HomeFragment).activity as MainActivity
				// The sheet is built from a title string resource and a detail string resource.
				val infoSheet = InfoBottomSheet(R.string.txt_friends_ranking_title,R.string.friends_feature_detail_info)
				infoSheet.show(activity.supportFragmentManager,infoSheet.TAG)
			}

			4 -> {
				val host = this.fragment as HomeFragment
				val stepperIntent = Intent(host.requireActivity(), StepperActivity::class.java)
				host.startActivity(stepperIntent)
			}

			5 -> {
				val activity = (this.fragment as HomeFragment).activity as MainActivity
				// The weight dialog belongs to the activity, not the fragment, so the call goes
				// through MainActivity.
				activity.showWeightDialog()
			}

			6 -> {
				val host = this.fragment as HomeFragment
				val bmiIntent = Intent(host.requireActivity(), BmiActivity::class.java)
				host.startActivity(bmiIntent)
			}

			else -> throw NullPointerException()
		}
	}
}

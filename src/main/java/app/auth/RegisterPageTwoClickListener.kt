/*
 * Handles the two buttons on the second sign-up page: action 0 opens a weight picker dialog, and
 * action 1 checks the page's inputs and then starts account creation. The fragment must be a
 * RegisterPageTwoFragment, and for action 1 its activity must be a LoginActivity. In action 1, the
 * first missing input shows a snackbar and nothing else happens. When all inputs are present, a
 * UserProfile is built from the activity's name and email plus the fragment's values, a progress
 * bar is shown, and Firebase creates the user. A RegisterUserListener receives the result.
 */
package app.auth

import android.text.Html
import android.util.Log
import android.view.View
import android.widget.NumberPicker
import android.widget.ProgressBar
import app.util.UiHelper
import app.workout.model.UserProfile
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.seldedex.onepunchman.session.LoginActivity
import com.seldedex.onepunchman.session.RegisterPageTwoFragment
import com.seldedex.onepunchman.tracker.R

class RegisterPageTwoClickListener(val action: Int, val fragment: Any) : View.OnClickListener {
	override fun onClick(view: View?) {
		when (action) {
			0 -> {
				val host = this.fragment as RegisterPageTwoFragment
				val activity = host.requireActivity()
				val numberPicker = host.mBinding.weightEditText
				val materialDialogs = MaterialDialog(activity)
					.show {
						title(R.string.weight)
						customView(R.layout.user_weight_dialog, scrollable = true)
						// The OK click is handed to WeightPickerAction together with the fragment
						// and its weight field. Cancel has no handler and just closes the dialog.
						positiveButton(text = Html.fromHtml(host.okText), click = WeightPickerAction(host, numberPicker))
						negativeButton(text = Html.fromHtml(host.cancelText), click = null)
					}
					.getCustomView()

				// The pickers can only be found in the custom view that exists after show()
				// returns, so their ranges are set afterwards. The fraction picker's 0–9 range
				// allows a single digit.
				val integerPicker = materialDialogs.findViewById<NumberPicker>(R.id.integer_picker)
				val fractionPicker = materialDialogs.findViewById<NumberPicker>(R.id.fraction_picker)

				integerPicker.minValue = 1
				integerPicker.maxValue = 450

				fractionPicker.minValue = 0
				fractionPicker.maxValue = 9
			}

			1 -> {
				val host = this.fragment as RegisterPageTwoFragment
				// The branches are checked in order and only the first match runs. For example,
				// with both weight and DOB empty, only "Weight required" is shown.
				when {
					host.weight.isEmpty() -> {
						UiHelper.showSnackbar(host.activity,"Weight required")
					}
					host.level == -1 -> {
						UiHelper.showSnackbar(host.activity,"Level required")
					}
					host.dob.isEmpty() -> {
						UiHelper.showSnackbar(host.activity,"DOB required")
					}

					host.gender.isEmpty() -> {
						UiHelper.showSnackbar(host.activity,"Please select gender")
					}

					host.mBinding.textHeight.text.isEmpty() -> {
						UiHelper.showSnackbar(host.activity,"Height required")
					}

					// A negative slider value counts as a missing height even when the height text
					// is filled in.
					RegisterPageTwoFragment.getHeightSliderValue(host) < 0 -> UiHelper.showSnackbar(host.activity,"Height required")
					else -> {
						val currentActivity = (host.activity as LoginActivity)
						val onePunchManUser = UserProfile()
						// If a lateinit name or email on the activity is unset, the error is
						// logged. The profile still goes on to be filled in by the lines after
						// this block.
						try {
							onePunchManUser.name = currentActivity.firstName + " " + currentActivity.lastName
							onePunchManUser.email=currentActivity.email
							onePunchManUser.height = "111"
							onePunchManUser.level = 1
							onePunchManUser.points = 0f

						} catch (e:UninitializedPropertyAccessException) {
							Log.e(currentActivity.TAG,"ANy field is not initialized !-")
						}

						// These assignments overwrite the level and height set in the try block.
						onePunchManUser.weight = host.weight
						// A level of -1 was rejected above as unset, so the stored level is one
						// higher than the fragment's. For example, 0 becomes 1.
						onePunchManUser.level = host.level + 1
						onePunchManUser.dob = host.dob
						// Only the exact value "Male" maps to the male label. Any other non-empty
						// value gets the female label.
						onePunchManUser.gender = if (host.gender == "Male" )  host.requireContext().getString(R.string.rb_hint_male) else host.requireContext().getString(R.string.rb_hint_female)
						// For example, a slider value of 175 is stored as "175cm".
						onePunchManUser.height = RegisterPageTwoFragment.getHeightSliderValue(host).toString() + "cm"

						val currentActivity1 = host.activity as LoginActivity

						// Register the new account with Firebase and finish the sign-up in the listener
						val firstName = currentActivity1.firstName
						val lastName = currentActivity1.lastName
						val email = currentActivity1.email
						val password = currentActivity1.password
						val progressBar = currentActivity1.findViewById<ProgressBar>(R.id.progressbar)
						progressBar.visibility = View.VISIBLE
						val auth = currentActivity1.mAuth
						// Because the listener is tied to the activity, the Tasks API drops it
						// when the activity stops.
						auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(currentActivity1, RegisterUserListener(currentActivity1, firstName, lastName, onePunchManUser))
					}
				}
			}

			else -> throw NullPointerException()
		}
	}
}

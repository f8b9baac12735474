/*
 * Validates the email field on the reset-password screen and, if it is non-empty and well formed,
 * shows the activity's progress bar and asks FirebaseAuth to send a password reset email, with
 * RegisterResultListener receiving the completion. Only the first failing check reports an error,
 * and that field takes focus.
 */
package app.auth

import android.util.Patterns
import android.view.View
import com.seldedex.onepunchman.session.LoginActivity
import com.seldedex.onepunchman.session.ResetPasswordFragment
import com.seldedex.onepunchman.tracker.R
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth

class ResetPasswordClickListener(private val fragment: ResetPasswordFragment, private val rootView: View) : View.OnClickListener {
    override fun onClick(view: View) {
        // Both failing branches set this, so it is initialised whenever the else branch reads it.
        lateinit var focusView: TextInputEditText
        var isInputValid = true
        val email = rootView.findViewById<TextInputEditText>(R.id.email_edit_text).text.toString().trim()
        if (email.isEmpty()) {
            rootView.findViewById<TextInputEditText>(R.id.email_edit_text).error = fragment.resources.getString(R.string.empty_email_error_msg)
            focusView = rootView.findViewById(R.id.email_edit_text)
            isInputValid = false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            rootView.findViewById<TextInputEditText>(R.id.email_edit_text).error = fragment.resources.getString(R.string.valid_email_error_msg)
            focusView = rootView.findViewById(R.id.email_edit_text)
            isInputValid = false
        }
        if (isInputValid) {
            // The fragment must be attached to a LoginActivity, or this cast throws.
            val activity = fragment.activity as LoginActivity
            /* show progress bar, the activity's one that RegisterResultListener hides */
            activity.findCachedView(R.id.progressbar).visibility = View.VISIBLE
            // This uses FirebaseAuth.getInstance() directly, where the login listener goes through
            // the activity's mAuth.
            val auth = FirebaseAuth.getInstance()
            auth.sendPasswordResetEmail(email).addOnCompleteListener(RegisterResultListener(activity))
        } else {
            focusView.requestFocus()
        }
    }

}

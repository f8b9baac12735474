/*
 * Validates the login form's email and password and, when both pass, shows the hosting
 * LoginActivity's progress bar and starts an email/password sign-in on its mAuth, with
 * SignInCompleteListener receiving the result. Both fields are read from rootView and trimmed on
 * every click, and at most one field error is shown per click.
 */
package app.auth

import android.util.Patterns
import android.view.View
import android.widget.ProgressBar
import com.seldedex.onepunchman.session.LoginActivity
import com.seldedex.onepunchman.session.LoginFragment
import com.seldedex.onepunchman.tracker.R
import com.google.android.material.textfield.TextInputEditText

class LoginClickListener(private val fragment: LoginFragment, private val rootView: View) : View.OnClickListener {

    /**
     * Checks run in the order empty email, email format, password length, and stop at the first
     * failure, so a bad email hides any password problem until the email is fixed.
     */
    override fun onClick(view: View) {
        // Every branch that clears isInputValid also assigns this, so it is initialised whenever
        // the else branch below reads it.
        lateinit var focusView: TextInputEditText
        /* obtain email */
        val email = rootView.findViewById<TextInputEditText>(R.id.email_edit_text).text.toString().trim()
        /* obtain password */
        val password = rootView.findViewById<TextInputEditText>(R.id.password_edit_text).text.toString().trim()

        /* variable to store validation status */
        var isInputValid = true

        if (email.isEmpty()) {
            rootView.findViewById<TextInputEditText>(R.id.email_edit_text).error = fragment.resources.getString(R.string.empty_email_error_msg)
            focusView = rootView.findViewById(R.id.email_edit_text)
            isInputValid = false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            rootView.findViewById<TextInputEditText>(R.id.email_edit_text).error = fragment.resources.getString(R.string.valid_email_error_msg)
            focusView = rootView.findViewById(R.id.email_edit_text)
            isInputValid = false
        } else if (password.isEmpty() || password.length < 6) {
            // Length is counted after trim, so "12345 " becomes "12345", length 5, and fails here.
            rootView.findViewById<TextInputEditText>(R.id.password_edit_text).error = fragment.resources.getString(R.string.pwd_length_error_msg)
            focusView = rootView.findViewById(R.id.password_edit_text)
            isInputValid = false
        }
        // The fragment must be attached to a LoginActivity, or this cast throws.
        if (isInputValid) {
            (fragment.activity as LoginActivity).apply {
                /* show progress bar */
                findViewById<ProgressBar>(R.id.progressbar).visibility = View.VISIBLE
                /* signing in user with the provided credentials */
                mAuth.signInWithEmailAndPassword(email, password)
                    .addOnCompleteListener(this,
                        SignInCompleteListener(this)
                    )
            }
        } else {
            focusView.requestFocus()
        }
    }
}

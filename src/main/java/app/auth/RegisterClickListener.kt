/*
 * Validates the first registration page (first name, last name, email, password and its
 * confirmation) and, if every field passes, stores the values on the hosting LoginActivity and
 * navigates to the second registration page. Nothing is sent to a server here; the activity's
 * fields carry the data from this fragment to the next. Error messages are literal strings, unlike
 * the resource strings used by the login and reset listeners.
 */
package app.auth

import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.navigation.Navigation
import com.seldedex.onepunchman.session.LoginActivity
import com.seldedex.onepunchman.session.RegisterPageOneFragment
import com.seldedex.onepunchman.tracker.R
import com.google.android.material.textfield.TextInputEditText

class RegisterClickListener(
    private val fragment: RegisterPageOneFragment,
    private val rootView: View
) : View.OnClickListener {
    /**
     * Each field is read and trimmed on every click; the checks run top to bottom and stop at the
     * first failure, so only one field shows an error and takes focus.
     */
    override fun onClick(view: View) {
        // Every failing branch sets this along with isInputValid = false, so it is initialised
        // before requestFocus reads it.
        lateinit var focusView: TextInputEditText
        var isInputValid = true
        /* obtain first name */
        val firstName =
            rootView.findViewById<TextInputEditText>(R.id.first_name_edit_text).text.toString()
                .trim()
        /* obtain last name */
        val lastName =
            rootView.findViewById<TextInputEditText>(R.id.last_name_edit_text).text.toString()
                .trim()
        /* obtain email */
        val email = rootView.findViewById<TextInputEditText>(R.id.email_edit_text).text.toString()
            .trim()
        /* obtain password */
        val password =
            rootView.findViewById<TextInputEditText>(R.id.password_edit_text).text.toString().trim()
            /* obtain confirm password */
        val confirmPassword =
            rootView.findViewById<TextInputEditText>(R.id.confirm_password_edit_text).text.toString()
                .trim()

        if (firstName.isEmpty()) {
            rootView.findViewById<TextInputEditText>(R.id.first_name_edit_text).error =
                "First name required"
            focusView = rootView.findViewById(R.id.first_name_edit_text)
            isInputValid = false
        } else if (lastName.isEmpty()) {
            rootView.findViewById<TextInputEditText>(R.id.last_name_edit_text).error =
                "Last name required"
            focusView = rootView.findViewById(R.id.last_name_edit_text)
            isInputValid = false
        } else if (email.isEmpty()) {
            rootView.findViewById<TextInputEditText>(R.id.email_edit_text).error = "Email required"
            focusView = rootView.findViewById(R.id.email_edit_text)
            isInputValid = false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            rootView.findViewById<TextInputEditText>(R.id.email_edit_text).error =
                "Valid Email Required"
            focusView = rootView.findViewById(R.id.email_edit_text)
            isInputValid = false
        } else if (password.isEmpty() || password.length < 6) {
            // The trimmed length is what counts: "abc12 " becomes "abc12", length 5, and fails.
            rootView.findViewById<TextInputEditText>(R.id.password_edit_text).error =
                "password must be at least 6 characters long"
            focusView = rootView.findViewById(R.id.password_edit_text)
            isInputValid = false
        } else if (password != confirmPassword) {
            // Both values are compared after trimming, so "secret1" and "secret1 " match, while
            // "secret1" and "secret2" end up here.
            rootView.findViewById<TextInputEditText>(R.id.confirm_password_edit_text).error =
                "password and confirm password do not match"
            focusView = rootView.findViewById(R.id.confirm_password_edit_text)
            isInputValid = false
        }
        // The cast below requires the fragment to be attached to a LoginActivity, or it throws.
        if (isInputValid) {
            (fragment.activity as LoginActivity).apply {
                /* Saving user register info to activity so that it can be used in next fragment */
                this.firstName = firstName
                this.lastName = lastName
                this.email = email
                this.password = password
                // The fields are assigned before navigating, so they are already set when the
                // destination is reached; the Bundle passed is empty.
                Navigation.findNavController(view)
                    .navigate(R.id.action_registerPageOneFragment_to_registerPageTwoFragment, Bundle())
            }
        } else {
            focusView.requestFocus()
        }
    }
}

/*
 * Checks the three password fields locally, and only then asks APIUserService to change the
 * password. The activity is its own callback, so the service answers through the two methods at
 * the end. A loading screen covers the wait and each answer hides it: success shows a toast and
 * closes the screen, while failure shows the API error dialog and leaves the entries in place for
 * another try.
 */
package prilatia.net.optixapp.activities.more

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIUserService
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil

/**
 * Change password, from Settings: the current password and the new one twice; the new one is sent
 * only when both entries match.
 */
class ChangePasswordActivity : GenericActivity(), APIUserService.APIUserService_ResetPassword {

    private lateinit var currentPasswordEditText: EditText
    private lateinit var newPasswordEditText: EditText
    private lateinit var confirmPasswordEditText: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        setupDefaultToolbar(R.string.changePassword_title)

        currentPasswordEditText = findViewById(R.id.currentPasswordEditText)
        newPasswordEditText = findViewById(R.id.newPasswordEditText)
        confirmPasswordEditText = findViewById(R.id.confirmPasswordEditText)
        findViewById<Button>(R.id.changePasswordButton).setOnClickListener { changePassword() }
    }

    private fun changePassword() {
        val current = currentPasswordEditText.text.toString()
        val newPassword = newPasswordEditText.text.toString()
        when {
            // An empty current or new password puts the error on the new-password field, whichever
            // of the two is empty. The confirmation is compared only once both are filled.
            current.isEmpty() || newPassword.isEmpty() ->
                newPasswordEditText.error = getString(R.string.changePassword_empty)
            // The comparison is exact and untrimmed, so "abc" and "abc " do not match.
            newPassword != confirmPasswordEditText.text.toString() ->
                confirmPasswordEditText.error = getString(R.string.changePassword_mismatch)
            else -> {
                AppUtil.hideKeyboard(this)
                showLoadingScreen()
                APIUserService(this).resetPassword(current, newPassword, this)
            }
        }
    }

    override fun apiUserService_ResetPasswordSuccess() {
        hideLoadingScreen(false)
        Toast.makeText(this, R.string.changePassword_success, Toast.LENGTH_LONG).show()
        finish()
    }

    override fun apiUserService_ResetPasswordFailed(code: Int, message: String?, description: String?) {
        hideLoadingScreen(false)
        // The empty map means the error dialog gets no extra entries.
        ApiErrorDialogUtil(this, code, message, description, HashMap<String, String>())
    }
}

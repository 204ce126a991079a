/*
 * Runs a prepared Mail off the main thread and reports the outcome to a sign-up presenter. Set
 * both fields before execute. doInBackground turns each outcome into a SubmissionResult, and
 * onPostExecute passes it to successSentMessage or failSentMessage.
 */
package drabetia.phoenix.view.main.utils

import android.os.AsyncTask
import android.util.Log

import javax.mail.AuthenticationFailedException
import javax.mail.MessagingException

import drabetia.phoenix.view.main.signUpLesson.ISignUpForLessonPresenter
import drabetia.phoenix.view.mainnew.utils.Mail

class Mailer : AsyncTask<Void?, Void?, SubmissionResult?>() {

    /**
     * If this is null, onPostExecute calls nothing and the outcome is dropped.
     */
    var iSignUpForLessonPresenter: ISignUpForLessonPresenter? = null
    /**
     * If this is null, the !! below throws, the generic catch handles it, and a failure result is
     * returned.
     */
    var mail: Mail? = null

    override fun onPostExecute(result: SubmissionResult?) {
        super.onPostExecute(result)

        if (result != null) {
            if (result.result) {
                iSignUpForLessonPresenter?.successSentMessage()
            } else {
                iSignUpForLessonPresenter?.failSentMessage(result.message)
            }
        }
    }

    override fun doInBackground(vararg params: Void?): SubmissionResult? {
        try {
            // Success is reported only when send() returns true; false falls through to a failure.
            if (mail!!.send()) {
                Log.e(Mailer::class.java.simpleName, "Mail sent.")
                return SubmissionResult(true, "")
            }
        } catch (e: AuthenticationFailedException) {
            // AuthenticationFailedException extends MessagingException, so this catch must stay
            // ahead of the MessagingException one or it would never be reached.
            Log.e(Mailer::class.java.name, "Bad account details")
            Log.e(Mailer::class.java.simpleName, e.message.toString())
            Log.e(Mailer::class.simpleName, "Authentication failed.")
            // When the exception has no message, its toString() is used instead, so the presenter
            // never receives null.
            return SubmissionResult(false, e.message ?: e.toString())
        } catch (e: MessagingException) {
            Log.e(Mailer::class.java.simpleName, e.message.toString())
            Log.e(Mailer::class.simpleName, "Email failed to send: " + e.message)
            return SubmissionResult(false, e.message ?: e.toString())
        } catch (e: Exception) {
            Log.e(Mailer::class.java.simpleName, e.message.toString())
            Log.e(Mailer::class.simpleName, "Unexpected error occured.")
            return SubmissionResult(false, e.message ?: e.toString())
        }

        // A send() that returns false without an error reports an empty message.
        return SubmissionResult(false, "")
    }
}

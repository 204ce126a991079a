/*
 * Shows a non-cancelable congratulation dialog after a finished lesson, song, course step or
 * subscription purchase, and, when headphones are connected, credits the user with votes as soon
 * as it is constructed. The constructor grants the votes through UserRepository and sends an
 * analytics event before it builds the dialog, so the grant happens even if show is never called.
 * With headphones, the body text follows UserRepository.liveVoices through one observer.
 * createDialog and show register that observer, and the dismiss listener removes it. Without
 * headphones, the body is fixed text and the action button only closes. Button presses reach the
 * caller through ICongratulationsAlertDialog.
 */
package ru.sollenix.drabetia.utils

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import ru.sollenix.drabetia.LibApp
import ru.sollenix.drabetia.repository.CongratsDialogueRepository
import ru.sollenix.drabetia.sharedlibrary.R
import ru.sollenix.drabetia.view.AnalyticEvents
import ru.sollenix.drabetia.view.voting.viewModels.UserRepository

class CongratulationsAlertDialog {

    /**
     * Votes granted for a subscription purchase. A value of 0 means the repository amount for the
     * event is used instead, both in the grant and in the header.
     */
    var subscribeVotes: Int = 0
    private var dialog: Dialog? = null
    /**
     * Set only when headphones are connected. show, createDialog and the dismiss listener must all
     * use this same instance, or removal would leave an observer attached to liveVoices.
     */
    private var voicesObserver: Observer<Int>? = null
    /**
     * Selects the vote reason key, the analytics label, the header text and which plural the body
     * text uses.
     */
    private var eventCongratulations: EventCongratulations
    /**
     * Read only by the FinishDayZeroCourseEvent header.
     */
    private var lessonName = ""
    private val iCongratulationsAlertDialog: ICongratulationsAlertDialog

    /**
     * Votes are granted here, once per instance, before any dialog exists. Passing
     * isHasConnectionHeadphones as false skips both the vote credit and the analytics event.
     */
    constructor(context: Context,
                eventCongratulations: EventCongratulations,
                lessonName: String,
                iCongratulationsAlertDialog: ICongratulationsAlertDialog,
                isHasConnectionHeadphones: Boolean = true,
                subscribeVotes: Int = 0
    ) {
        this.eventCongratulations = eventCongratulations
        this.lessonName = lessonName
        this.iCongratulationsAlertDialog = iCongratulationsAlertDialog
        this.subscribeVotes = subscribeVotes

        // Example: SuccessfulSubscriptionPurchase with subscribeVotes 5 credits 5. With
        // subscribeVotes 0, or with any other event, the amount comes from
        // CongratsDialogueRepository.getVoice.
        if(isHasConnectionHeadphones) {
            // A subscription purchase grants the votes passed in; other events use the repository's amount
            val value = if(subscribeVotes != 0 && eventCongratulations == EventCongratulations.SuccessfulSubscriptionPurchase){
                subscribeVotes
            } else {
                CongratsDialogueRepository.getInstance().getVoice(this.eventCongratulations)
            }
            // The credit is tagged with the reason key from getRelease.
            UserRepository.getInstance()
                .addVoiceWithCoefficient(
                    context,
                    getRelease(this.eventCongratulations),
                    value
                )
           // Reports the same value that was just passed to addVoiceWithCoefficient, labelled by
           // getWhen.
           AnalyticEvents.getInstance().sendCongratsWithVotes(value,getWhen(this.eventCongratulations))
        }

        // The dialog is built last, after all fields are set, because the header and button text
        // read them.
        dialog = createDialog(context, isHasConnectionHeadphones)
    }

    /**
     * Maps each event to the reason key sent with the vote credit. The when has a returning branch
     * for every enum entry, so a new entry needs a branch here for the function to compile.
     */
    private fun getRelease(eventCongratulations: EventCongratulations): String {
         when(eventCongratulations){
            EventCongratulations.FinishDayZeroCourseEvent -> return "FINISHED_DAY_FROM_ZERO"
            EventCongratulations.FinishLessonEvent -> return "FINISHED_LESSON"
            EventCongratulations.FinishDefineVoiceNote -> return "FINISHED_DEFINE_VOICE_NOTE"
            EventCongratulations.FinishHowItWorkEvent -> return "FINISHED_HOW_IT_WORK"
            EventCongratulations.SuccessFinishKaraokeSong -> return "SUCCESS_FINISH_KARAOKE_LESSON"
            EventCongratulations.SuccessfulSubscriptionPurchase -> return "SUCCESSFUL_SUBSCRIPTION_PURCHASE"
        }
    }

    /**
     * Maps each event to the label sent with the analytics event. A new enum entry needs a branch
     * here as well.
     */
    private fun getWhen(eventCongratulations: EventCongratulations): String {
        when(eventCongratulations){
            EventCongratulations.FinishDayZeroCourseEvent -> return "from_zero"
            EventCongratulations.FinishLessonEvent -> return "finished_lesson"
            EventCongratulations.FinishDefineVoiceNote -> return "define_voice_note"
            EventCongratulations.FinishHowItWorkEvent -> return "how_it_works"
            EventCongratulations.SuccessFinishKaraokeSong -> return "finish_song"
            EventCongratulations.SuccessfulSubscriptionPurchase -> return "successful_subscription_purchase"
        }
    }

    /**
     * The observer is added again here because the dismiss listener removes it. Without this, a
     * dialog shown a second time would not follow the vote count. The transparent window
     * background is set once the dialog is showing.
     */
    fun show() {
        voicesObserver?.let { UserRepository.getInstance().liveVoices.observeForever(it) }
        dialog?.show()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Dismissing fires the dismiss listener, which detaches the votes observer.
     */
    fun dismiss() = dialog?.dismiss()

    private fun createDialog(
        context: Context,
        isHasConnectionHeadphones: Boolean
    ): Dialog {

        val alertBuilder = AlertDialog.Builder(context)
        // The layout is inflated without a parent and handed to the builder as the whole dialog
        // view.
        val d = LayoutInflater.from(context)
            .inflate(R.layout.congratulations_alert_dialog, null, false)

        val btnAction = d.findViewById(R.id.btn_action) as MaterialButton
        val close = d.findViewById(R.id.btn_close) as ImageButton
        val header = d.findViewById(R.id.header) as TextView
        // Only the description lookup is a nullable cast. If that view is missing, body text is
        // skipped; the other casts throw.
        val tvText = d.findViewById(R.id.description) as TextView?

        if(isHasConnectionHeadphones) {
            // A null count leaves the text as it is. A count of 3, for example, sets the text to
            // getValueVoices(3).
            voicesObserver = object : Observer<Int> {
                override fun onChanged(t: Int?) {
                    if (t != null) {
                        tvText?.let {
                            it.text = getValueVoices(t)
                        }
                    } else {
                        return
                    }

                }
            }
            // Registered at creation, so the text follows the count even before show is called.
            UserRepository.getInstance().liveVoices.observeForever(voicesObserver!!)
        }else{
            val text = getBodyText()
            tvText?.let {
                it.text = text
            }
        }

        header.text = if(isHasConnectionHeadphones) getHeaderTitle() else getHeaderTitleWithoutHeadphones()
        // The back key and outside touches do not close the dialog. Only the close and action
        // buttons do.
        alertBuilder.setCancelable(false)
        // Both buttons call dismiss, so this listener detaches the observer whichever button was
        // pressed.
        alertBuilder.setOnDismissListener {
            voicesObserver?.let { UserRepository.getInstance().liveVoices.removeObserver(it) }
        }
        // The dialog is dismissed before the caller is told, so the caller's close handler runs
        // with the dialog already gone.
        close.setOnClickListener {
            dismiss()
            iCongratulationsAlertDialog.close()
        }
        btnAction.text = getBtnTxt(isHasConnectionHeadphones)
        // Without headphones this button is labelled proceed and only closes the dialog.
        btnAction.setOnClickListener {
            dismiss()
            if (isHasConnectionHeadphones) {
                iCongratulationsAlertDialog.goToVoteScreen()
            }
        }

        alertBuilder.setView(d)
        return alertBuilder.create()
    }

    /**
     * The count is both the plural quantity and the format argument: 1 and 5 can pick different
     * plural forms, each showing its own number. Karaoke uses its own plural. Any exception, such
     * as a missing resource, yields an empty string.
     */
    internal fun getValueVoices(voices: Int): String {
        return try {
            if(eventCongratulations == EventCongratulations.SuccessFinishKaraokeSong) {
                LibApp.context().getResources()
                    .getQuantityString(R.plurals.you_have_voices, voices, voices)
            }else{
                LibApp.context().getResources()
                    .getQuantityString(R.plurals.now_you_have, voices, voices)
            }
        }catch (e: Exception){
            ""
        }
    }

    private fun getHeaderTitleWithoutHeadphones(): String {
        return LibApp.context().getString(R.string.you_sang_perfectly)
    }

    /**
     * The button reads to_vote when headphones are connected, otherwise proceed.
     */
    private fun getBtnTxt(isHasConnectionHeadphones: Boolean) =
        LibApp.context().getResources().getString(if (isHasConnectionHeadphones) R.string.to_vote else R.string.proceed)

    private fun getBodyText() = LibApp.context().getString(R.string.you_could_get_voice)



    /**
     * The header is built once, when the dialog is created. Event headers read the repository
     * amount, except the subscription header, which uses subscribeVotes unless it is 0.
     */
    private fun getHeaderTitle() =
        when (eventCongratulations) {
            // The lesson-name sentence and the plural with the event's vote count are joined by a
            // space.
            EventCongratulations.FinishDayZeroCourseEvent -> LibApp.context().getResources()
                .getString(R.string.you_passed_day_from_zero, lessonName) + " " +
                    LibApp.context().getResources().getQuantityString(
                        R.plurals.finish_day_from_zero,
                        CongratsDialogueRepository.getInstance().getVoice(eventCongratulations),
                        CongratsDialogueRepository.getInstance().getVoice(eventCongratulations)

                    )
            EventCongratulations.FinishLessonEvent -> LibApp.context().getResources()
                .getQuantityString(
                    R.plurals.finish_lesson,
                    CongratsDialogueRepository.getInstance().getVoice(eventCongratulations),
                    CongratsDialogueRepository.getInstance().getVoice(eventCongratulations)
                )
            EventCongratulations.FinishDefineVoiceNote -> LibApp.context().getResources()
                .getQuantityString(
                    R.plurals.you_defined_speaking_pitch,
                    CongratsDialogueRepository.getInstance().getVoice(eventCongratulations),
                    CongratsDialogueRepository.getInstance().getVoice(eventCongratulations)
                )
            EventCongratulations.FinishHowItWorkEvent -> LibApp.context().getResources()
                .getQuantityString(
                    R.plurals.finish_how_it_work,
                    CongratsDialogueRepository.getInstance().getVoice(eventCongratulations),
                    CongratsDialogueRepository.getInstance().getVoice(eventCongratulations)
                )
            // The percent comes from KaraokeHelper and is followed, on a new line, by the one-vote
            // plural with a fixed quantity of 1.
            EventCongratulations.SuccessFinishKaraokeSong -> LibApp.context().getResources()
                .getString(
                    R.string.you_sang_the_song_more,
                    "${KaraokeHelper.getInstance().getKaraokeCongratsVoteSongPercent()}%"
                ) + "\n" + LibApp.context().getResources()
                .getQuantityString(
                    R.plurals.give_one_voice,
                    1,1
                )
            EventCongratulations.SuccessfulSubscriptionPurchase -> LibApp.context().getResources()
                .getQuantityString(
                    R.plurals.we_give_you_vote,
                    if (subscribeVotes != 0) subscribeVotes else CongratsDialogueRepository.getInstance().getVoice(eventCongratulations),
                    if (subscribeVotes != 0) subscribeVotes else CongratsDialogueRepository.getInstance().getVoice(eventCongratulations)
                )
        }

}

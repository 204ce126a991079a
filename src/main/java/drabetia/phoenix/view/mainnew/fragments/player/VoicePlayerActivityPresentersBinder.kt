/*
 * Lets Moxy fill VoicePlayerActivity's presenter field. It declares one PresenterField named
 * "presenter" whose instance comes from the activity's providePresenter and is assigned back by
 * bind.
 */
package drabetia.phoenix.view.mainnew.fragments.player

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `VoicePlayerActivity$$PresentersBinder` : moxy.PresenterBinder<VoicePlayerActivity>() {
    inner class PresenterBinder : PresenterField<VoicePlayerActivity>("presenter", null, FragmentVoicePlayerPresenter::class.java) {
        override fun bind(target: VoicePlayerActivity, presenter: MvpPresenter<*>) {
            target.presenter = presenter as FragmentVoicePlayerPresenter
        }

        /**
         * Creation is delegated to the activity, which reads the item from its intent, so the
         * intent must carry the extra at that point.
         */
        override fun providePresenter(delegated: VoicePlayerActivity): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

    /**
     * The list has room for exactly one entry, matching the activity's single presenter field.
     */
    public override fun getPresenterFields(): List<PresenterField<in VoicePlayerActivity>> {
        val presenters: MutableList<PresenterField<in VoicePlayerActivity>> = ArrayList(1)
        presenters.add(PresenterBinder())
        return presenters
    }
}

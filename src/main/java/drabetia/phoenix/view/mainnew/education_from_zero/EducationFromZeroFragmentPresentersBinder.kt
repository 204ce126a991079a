/*
 * Connects EducationFromZeroFragment's presenter property to Moxy. The binder reports a single
 * PresenterField for the field named "presenter". Moxy obtains the instance through the fragment's
 * providePresenter and then calls bind to store it in that field.
 */
package drabetia.phoenix.view.mainnew.education_from_zero

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `EducationFromZeroFragment$$PresentersBinder` : moxy.PresenterBinder<EducationFromZeroFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in EducationFromZeroFragment>> {
        val presenters: MutableList<PresenterField<in EducationFromZeroFragment>> = mutableListOf()
        presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder: PresenterField<EducationFromZeroFragment>(
        "presenter",
        null,
        EducationFromZeroFragmentPresenter::class.java) {
        /**
         * The cast holds because this field is declared with EducationFromZeroFragmentPresenter as
         * its presenter class.
         */
        override fun bind(target: EducationFromZeroFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as EducationFromZeroFragmentPresenter
        }
        override fun providePresenter(delegated: EducationFromZeroFragment): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }

}

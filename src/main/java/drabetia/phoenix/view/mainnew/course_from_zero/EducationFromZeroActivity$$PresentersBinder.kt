/*
 * Moxy presenter binder for EducationFromZeroActivity. It declares a single field named
 * "presenter" with no tag. providePresenter creates a fresh EducationFromZeroPresenter, and bind
 * casts the presenter Moxy hands back and stores it in the activity.
 */
package drabetia.phoenix.view.mainnew.course_from_zero

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `EducationFromZeroActivity$$PresentersBinder` : moxy.PresenterBinder<EducationFromZeroActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<in EducationFromZeroActivity>> {
        val result: MutableList<PresenterField<in EducationFromZeroActivity>> = ArrayList(1)

        result.add(PresenterBinder())

        return result
    }

    inner class PresenterBinder: PresenterField<EducationFromZeroActivity>("presenter", null,
        EducationFromZeroPresenter::class.java) {
        override fun bind(target: EducationFromZeroActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if any other presenter type arrives.
            target.presenter = presenter as EducationFromZeroPresenter
        }

        override fun providePresenter(delegated: EducationFromZeroActivity): MvpPresenter<*> {
            return EducationFromZeroPresenter()
        }
    }
}

/*
 * Tells Moxy how to fill DictionaryFragment's presenter property: getPresenterFields returns a
 * single field that creates a fresh DictionaryFragmentPresenter with a null tag, and bind stores
 * the presenter Moxy hands back on the target fragment.
 */
package drabetia.phoenix.view.mainnew.dictionary

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `DictionaryFragment$$PresentersBinder` : moxy.PresenterBinder<DictionaryFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in DictionaryFragment>> {
        val presenters = ArrayList<PresenterField<in DictionaryFragment>>(1)
            presenters.add(PresenterBinder())
        return presenters
    }

    inner class PresenterBinder : PresenterField<DictionaryFragment>
    (
        "presenter",
        null as String?,
        DictionaryFragmentPresenter::class.java
    ) {

        override fun bind(target: DictionaryFragment, presenter: MvpPresenter<*>) {
            // The unchecked cast throws ClassCastException if Moxy passes a presenter of any other
            // type.
            target.presenter = presenter as DictionaryFragmentPresenter
        }

        override fun providePresenter(delegated: DictionaryFragment): MvpPresenter<*> {
            return DictionaryFragmentPresenter()
        }
    }
}

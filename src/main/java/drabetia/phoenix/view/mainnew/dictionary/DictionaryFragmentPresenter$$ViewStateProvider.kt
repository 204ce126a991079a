/*
 * Gives Moxy the view state for DictionaryFragmentPresenter, a new DictionaryView$$State on each
 * call.
 */
package drabetia.phoenix.view.mainnew.dictionary

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `DictionaryFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `DictionaryView$$State`()
    }
}

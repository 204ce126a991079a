/*
 * Buffers showDictionary calls for the presenter: each call becomes a ShowDictionaryCommand
 * registered with the command queue before delivery, so it is kept even when no view is attached
 * and can be replayed through apply to views that attach later; afterApply runs only after
 * attached views received the list.
 */
package drabetia.phoenix.view.mainnew.dictionary

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndStrategy

import ru.sollenix.drabetia.domain.firebase.DictionaryViewModel

class `DictionaryView$$State` : MvpViewState<DictionaryView>(), DictionaryView {

    override fun showDictionary(dictionaryList: List<DictionaryViewModel>?) {

        val command = ShowDictionaryCommand(dictionaryList)
        viewCommands.beforeApply(command)

        if(hasNotView()) {
            return
        }

        views.forEach { it.showDictionary(dictionaryList) }

        viewCommands.afterApply(command)
    }

    inner class ShowDictionaryCommand(@JvmField val dictionaryList: List<DictionaryViewModel>?)
            : ViewCommand<DictionaryView>("showDictionary", AddToEndStrategy::class.java)
    {
        override fun apply(mvpView: DictionaryView) {
            mvpView.showDictionary(dictionaryList)
        }
    }
}

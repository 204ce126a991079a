/*
 * Contract the presenter uses to push the dictionary list; AddToEndStrategy appends each call to
 * the view state for replay.
 */
package drabetia.phoenix.view.mainnew.dictionary

import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.sollenix.drabetia.domain.firebase.DictionaryViewModel

import drabetia.phoenix.view.mainnew.base.mvp.ViewBase

interface DictionaryView : ViewBase {
    @StateStrategyType(AddToEndStrategy::class)
    fun showDictionary(dictionaryList: List<DictionaryViewModel>?)
}

package drabetia.phoenix.view.mainnew.course_from_zero

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import drabetia.phoenix.view.mainnew.base.mvp.`ViewBase$$State`

/**
 * Gives Moxy the state object of the plain ViewBase view of EducationFromZeroPresenter.
 */
class `EducationFromZeroPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ViewBase$$State`()
    }
}

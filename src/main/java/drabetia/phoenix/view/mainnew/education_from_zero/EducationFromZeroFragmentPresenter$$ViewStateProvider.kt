/*
 * Supplies the presenter's view state, an EducationFromZeroView$$State that queues and replays
 * view commands.
 */
package drabetia.phoenix.view.mainnew.education_from_zero

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EducationFromZeroFragmentPresenter$$ViewStateProvider` : ViewStateProvider() {
	override fun getViewState(): MvpViewState<out MvpView?> {
		return `EducationFromZeroView$$State`()
	}
}

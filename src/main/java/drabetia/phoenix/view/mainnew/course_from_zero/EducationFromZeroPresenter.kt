/*
 * Presenter that replaces the Cicerone chain with EducationFromZeroScreen when the first view
 * attaches, and exits through the router on back.
 */
package drabetia.phoenix.view.mainnew.course_from_zero

import javax.inject.Inject

import ru.terrakok.cicerone.Router

import drabetia.phoenix.App
import drabetia.phoenix.view.mainnew.base.mvp.PresenterBase
import drabetia.phoenix.view.mainnew.base.mvp.ViewBase
import drabetia.phoenix.view.mainnew.screens.EducationFromZeroScreen

class EducationFromZeroPresenter : PresenterBase<ViewBase>() {

    @Inject
    lateinit var router: Router

    init {
        // Injecting in init guarantees the router is set before onFirstViewAttach uses it.
        App.getInjectionManager().lessonsComponent.inject(this)
    }

    override fun onFirstViewAttach() {
        router.newRootChain(EducationFromZeroScreen())
    }

    fun onBackPressed() {
        router.exit()
    }
}

/*
 * Supplies the dictionary to the view and handles back navigation. Dependencies are injected in
 * init, so they are set before onFirstViewAttach reads courseRepository and pushes its list,
 * possibly null, through viewState.
 */
package drabetia.phoenix.view.mainnew.dictionary

import javax.inject.Inject

import moxy.InjectViewState

import ru.terrakok.cicerone.Router

import drabetia.phoenix.App
import drabetia.phoenix.repository.CourseRepository
import drabetia.phoenix.view.mainnew.base.mvp.PresenterBase

@InjectViewState
class DictionaryFragmentPresenter : PresenterBase<DictionaryView>() {

    @Inject
    lateinit var courseRepository: CourseRepository
    @Inject
    lateinit var router: Router

    init {
        App.getInjectionManager().lessonsComponent.inject(this)
    }

    override fun onFirstViewAttach() {
        val dictionaryList = courseRepository.dictionaryList
        viewState.showDictionary(dictionaryList)
    }

    fun onBackClicked() {
        router.exit()
    }

}

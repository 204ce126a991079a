/*
 * Drives the from-zero course screen: it lists the sections for the stored course language, shows
 * the current section's lessons with a lock flag, and sends lesson clicks to the exercise screen.
 * Injection runs in init before the presenter subscribes to lesson-progress events and, except on
 * Huawei devices, to billing events; onDestroy drops those subscriptions under the same check. The
 * mutable position and sectionName pick the current section and change through onSectionClicked or
 * updateSectionName. Progress and purchase callbacks rebuild only the lesson list.
 */
package drabetia.phoenix.view.mainnew.education_from_zero

import javax.inject.Inject

import moxy.InjectViewState

import ru.sollenix.drabetia.modules.Billing
import ru.terrakok.cicerone.Router

import drabetia.phoenix.App
import drabetia.phoenix.repository.CourseRepository
import drabetia.phoenix.view.mainnew.base.mvp.PresenterBase
import drabetia.phoenix.view.mainnew.billing.BillingException
import drabetia.phoenix.view.mainnew.interactor.BillingInteractor
import drabetia.phoenix.view.mainnew.interactor.BillingInteractorListener
import drabetia.phoenix.view.mainnew.interactor.LessonsProgressInteractor
import drabetia.phoenix.view.mainnew.models.LessonFromZeroViewModel
import drabetia.phoenix.view.mainnew.models.SectionFromZeroViewModel
import drabetia.phoenix.view.mainnew.screens.ExerciseFromZeroScreen
import drabetia.phoenix.view.mainnew.utils.SharedPrefs

@InjectViewState
class EducationFromZeroFragmentPresenter(private var position: Int, private var sectionName: String) : PresenterBase<EducationFromZeroView>(),
		LessonsProgressInteractor.LessonsProgressInteractorListener, BillingInteractorListener {

	@Inject
	lateinit var billingInteractor: BillingInteractor

	@Inject
	lateinit var lessonsProgressInteractor: LessonsProgressInteractor

	@Inject
	lateinit var courseRepository: CourseRepository

	@Inject
	lateinit var router: Router

	@Inject
	lateinit var sharedPrefs: SharedPrefs

	/**
	 * Billing object for this device; its purchase flag decides lesson locking on every refresh.
	 */
	var billing: Billing
	private var previousSection: String
	/**
	 * Day guid of the current section's last lesson, passed with every lesson click to the
	 * exercise screen.
	 */
	private var generateLessonGuidExam: String
	/**
	 * Whether the current section is unlocked; set to true whenever position is 0.
	 */
	private var previousLessonIsFinished = false

	init {
		// Must run first: the lateinit fields used below are only set by this injection and would
		// throw if read before it.
		App.getInjectionManager().lessonsComponent.inject(this)
		// Billing events are not subscribed on Huawei devices, so onSuccessPurchase is not called
		// there.
		if (!App.getInstance().isHuaweiDevice) {
			billingInteractor.subscribe(this)
		}
		lessonsProgressInteractor.subscribe(this)
		billing = App.getInstance().billingForDevice
		generateLessonGuidExam = ""
		previousSection = ""
	}

	override fun onFirstViewAttach() {
		updateView()
	}

	/**
	 * Resets to the first section of the current language; it throws if the repository returns
	 * null or an empty list, and it does not refresh the view by itself.
	 */
	fun updateSectionName() {
		val codeLanguage: String = sharedPrefs.courseLanguageCode
		val sections: List<SectionFromZeroViewModel>? =
				CourseRepository.getInstance().getSectionsFromZero(codeLanguage)
		sectionName = sections?.first()!!.getSectionName()
		position = 0
	}

	/**
	 * Full refresh: the section list, then the lessons, then the language button.
	 */
	fun updateView() {
		updateSections()
		updateLessonsFromZero()
		viewState.setBtnLangVal()
	}

	private fun updateSections() {
		val languageCode = sharedPrefs.courseLanguageCode
		viewState.setCurrentSection(courseRepository.getSectionsFromZero(languageCode), position)
	}

	private fun updateLessonsFromZero() {
		// previousSection is the section before this one in the list. With position 0 the section
		// is always open.
		val lessonsFromZero: List<LessonFromZeroViewModel>? = courseRepository.getLessonsFromZero(sectionName, !billing.isHasPurchase)
		// Example: with position 2 the lock depends on the section at index 1, and an empty lesson
		// list there makes last() throw.
		if (position != 0) {
			previousSection = courseRepository.getSectionsFromZero(sharedPrefs.courseLanguageCode)[position - 1].sectionName
			val previousLessonsFromZero = courseRepository.getLessonsFromZero(previousSection, !billing.isHasPurchase)
			// Open when the previous section is finished, or with a purchase, which unlocks its days
			previousLessonIsFinished = previousLessonsFromZero!!.last().isFinished() || billing.isHasPurchase
		} else {
			previousLessonIsFinished = true
		}
		// An empty or null lesson list throws here, before the view gets any lessons.
		generateLessonGuidExam = lessonsFromZero!!.last().dayGuid!!
		viewState.setLessons(lessonsFromZero, previousLessonIsFinished)
	}

	/**
	 * Needs a non-null dayGuid and singExerciseCount on the lesson; the exam guid comes from the
	 * last lesson refresh.
	 */
	fun onLessonClicked(lesson: LessonFromZeroViewModel) {

		router.navigateTo(ExerciseFromZeroScreen(
				sectionName, generateLessonGuidExam, lesson.dayGuid!!, lesson.singExerciseCount!!,
				sharedPrefs.courseLanguageCode))
	}

	/**
	 * Both fields must change before updateView, which reads them for the section highlight and
	 * the lessons.
	 */
	fun onSectionClicked(sectionName: String, position: Int) {
		this.sectionName = sectionName
		this.position = position
		updateView()
	}

	fun onBackClicked() {
		router.exit()
	}

	override fun onLessonFinished() {

	}

	/**
	 * Progress and purchases can change the lock flag, so only the lessons are rebuilt, not the
	 * section list.
	 */
	override fun onProgressChanged() {
		updateLessonsFromZero()
	}

	override fun onSuccessPurchase() {
		updateLessonsFromZero()
	}

	override fun onBillingError(billingException: BillingException) {

	}

	/**
	 * Unsubscribes under the same Huawei check used in init.
	 */
	override fun onDestroy() {
		super.onDestroy()
		if (!App.getInstance().isHuaweiDevice) {
			billingInteractor.unsubscribe(this)
		}
		lessonsProgressInteractor.unsubscribe(this)
	}
}

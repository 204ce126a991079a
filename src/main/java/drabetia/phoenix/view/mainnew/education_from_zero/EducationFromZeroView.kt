/*
 * Declares what the from-zero course screen shows: the section list with the selected position,
 * the current section's lessons with their lock flag, and the language button. The strategy
 * annotations decide which calls are replayed to a newly attached view.
 */
package drabetia.phoenix.view.mainnew.education_from_zero

import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

import drabetia.phoenix.view.mainnew.base.mvp.ViewBase
import drabetia.phoenix.view.mainnew.models.LessonFromZeroViewModel
import drabetia.phoenix.view.mainnew.models.SectionFromZeroViewModel

interface EducationFromZeroView : ViewBase {
	@StateStrategyType(AddToEndSingleStrategy::class)
	fun setCurrentSection(sections: List<SectionFromZeroViewModel>, position: Int)

	/**
	 * Lesson lists reach only the views attached at call time.
	 */
	@StateStrategyType(SkipStrategy::class)
	fun setLessons(lessonsFromZero: List<LessonFromZeroViewModel>?, previousLessonIsFinished: Boolean)

	@StateStrategyType(AddToEndSingleStrategy::class)
	fun setBtnLangVal()
}

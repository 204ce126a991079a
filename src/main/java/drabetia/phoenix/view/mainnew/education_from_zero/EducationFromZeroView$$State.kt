/*
 * Sits between the presenter and the attached views: each view method wraps its arguments in a
 * command, lets the command queue record it, forwards the call to every attached view and marks
 * the command applied. When no view is attached the call returns after recording, so views
 * attached later get the queued commands through each command's apply.
 */
package drabetia.phoenix.view.mainnew.education_from_zero

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

import drabetia.phoenix.view.mainnew.models.LessonFromZeroViewModel
import drabetia.phoenix.view.mainnew.models.SectionFromZeroViewModel

class `EducationFromZeroView$$State` : MvpViewState<EducationFromZeroView>(), EducationFromZeroView {
	override fun setCurrentSection(sections: List<SectionFromZeroViewModel>, position: Int) {
		val command = SetCurrentSectionCommand(sections, position)
		// Recording comes before the view check, so an AddToEndSingle command is kept for views
		// attached later, while a Skip command is dropped.
		viewCommands.beforeApply(command)
		if (hasNotView()) return
		for (view in views) {
			view.setCurrentSection(sections, position)
		}
		viewCommands.afterApply(command)
	}

	override fun setLessons(lessonsFromZero: List<LessonFromZeroViewModel>?, previousLessonIsFinished: Boolean) {
		val command = SetLessonsCommand(lessonsFromZero, previousLessonIsFinished)
		viewCommands.beforeApply(command)
		if (hasNotView()) return
		for (view in views) {
			view.setLessons(lessonsFromZero, previousLessonIsFinished)
		}
		viewCommands.afterApply(command)
	}

	override fun setBtnLangVal() {
		val command = SetBtnLangValCommand()
		viewCommands.beforeApply(command)
		if (hasNotView()) return
		for (view in views) {
			view.setBtnLangVal()
		}
		viewCommands.afterApply(command)
	}

	/**
	 * AddToEndSingle keeps only the latest setCurrentSection in the queue, replacing earlier ones.
	 */
	inner class SetCurrentSectionCommand(val sections: List<SectionFromZeroViewModel>, val position: Int) :
			ViewCommand<EducationFromZeroView>("setCurrentSection", AddToEndSingleStrategy::class.java) {
		override fun apply(mvpView: EducationFromZeroView) {
			mvpView.setCurrentSection(sections, position)
		}
	}

	/**
	 * Under SkipStrategy the lessons are not kept for replay; a view attached after this call gets
	 * them only from the next setLessons.
	 */
	inner class SetLessonsCommand(val lessonsFromZero: List<LessonFromZeroViewModel>?, val previousLessonIsFinished: Boolean) :
			ViewCommand<EducationFromZeroView>("setLessons", SkipStrategy::class.java) {
		override fun apply(mvpView: EducationFromZeroView) {
			mvpView.setLessons(lessonsFromZero, previousLessonIsFinished)
		}
	}

	inner class SetBtnLangValCommand : ViewCommand<EducationFromZeroView>("setBtnLangVal", AddToEndSingleStrategy::class.java) {
		override fun apply(mvpView: EducationFromZeroView) {
			mvpView.setBtnLangVal()
		}
	}
}

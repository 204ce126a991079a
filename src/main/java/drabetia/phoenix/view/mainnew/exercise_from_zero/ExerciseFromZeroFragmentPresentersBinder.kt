/*
 * Links the fragment's presenter property to Moxy. The field binder asks the fragment's
 * providePresenter for a new presenter and assigns it back to the presenter property.
 */
package drabetia.phoenix.view.mainnew.exercise_from_zero

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy finds this binder by the fragment's class name
class `ExerciseFromZeroFragment$$PresentersBinder` : moxy.PresenterBinder<ExerciseFromZeroFragment>() {
  /**
   * The name "presenter" and the presenter class identify the field Moxy manages.
   */
  class PresenterBinder : PresenterField<ExerciseFromZeroFragment>("presenter", null, ExerciseFromZeroPresenter::class.java) {
    override fun bind(target: ExerciseFromZeroFragment, presenter: MvpPresenter<*>) {
      target.presenter = presenter as ExerciseFromZeroPresenter
    }

    override fun providePresenter(delegated: ExerciseFromZeroFragment) = delegated.providePresenter()
  }

  /**
   * The list holds exactly one binder, the fragment's single presenter field.
   */
  override fun getPresenterFields(): MutableList<PresenterField<in ExerciseFromZeroFragment>> = mutableListOf(
  PresenterBinder()
  )
}

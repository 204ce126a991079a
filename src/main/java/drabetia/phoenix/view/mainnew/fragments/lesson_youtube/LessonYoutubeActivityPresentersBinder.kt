/*
 * Connects LessonYoutubeActivity's presenter field to Moxy. getPresenterFields returns a one-entry
 * list whose holder names the field and presenter class. That holder gets new instances from the
 * activity's providePresenter and writes the presenter back into the field through bind.
 */
package drabetia.phoenix.view.mainnew.fragments.lesson_youtube

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import java.util.ArrayList

class `LessonYoutubeActivity$$PresentersBinder` : moxy.PresenterBinder<LessonYoutubeActivity>() {
  /**
   * @return a new list of presenter "presenter bind" holders.
   */
  override fun getPresenterFields(): MutableList<PresenterField<in LessonYoutubeActivity>> {
    // Capacity 1 matches the single presenter field declared on the activity.
    val presenters = ArrayList<PresenterField<in LessonYoutubeActivity>>(1)
    presenters.add(PresenterBinder())
    return presenters
  }

  /**
   * Presenter "presenter bind" holder for "presenter" field of LessonYoutubeActivity
   */
  inner class PresenterBinder : PresenterField<LessonYoutubeActivity>(
      "presenter",
      null,
      LessonYoutubePresenter::class.java
      ) {
    override fun bind(target: LessonYoutubeActivity, presenter: MvpPresenter<*>)
        {
      // The cast succeeds only if Moxy passes an instance of the class registered above; otherwise
      // it throws ClassCastException.
      target.presenter = presenter as LessonYoutubePresenter
    }

    override fun providePresenter(delegated: LessonYoutubeActivity): MvpPresenter<*>? {
      return delegated.providePresenter()
    }
  }
}

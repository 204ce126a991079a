/*
 * Activity for the from-zero course that hands back presses to its Moxy-injected presenter instead
 * of closing directly.
 */
package drabetia.phoenix.view.mainnew.course_from_zero

import moxy.presenter.InjectPresenter

import drabetia.phoenix.view.mainnew.base.mvp.ActivityBase

class EducationFromZeroActivity : ActivityBase() {

    @InjectPresenter
    lateinit var presenter: EducationFromZeroPresenter

    override fun onBackPressed() {
        presenter.onBackPressed()
    }
}

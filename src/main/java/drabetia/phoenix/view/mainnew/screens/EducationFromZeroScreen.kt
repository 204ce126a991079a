/*
 * Navigation screen whose getFragment returns a fresh EducationFromZeroFragment, so each
 * navigation to it gets a new fragment.
 */
package drabetia.phoenix.view.mainnew.screens

import androidx.fragment.app.Fragment

import drabetia.phoenix.view.mainnew.education_from_zero.EducationFromZeroFragment
import drabetia.phoenix.view.mainnew.navigation.SupportAppScreen

class EducationFromZeroScreen : SupportAppScreen() {
    override fun getFragment(): Fragment = EducationFromZeroFragment.newInstance()
}

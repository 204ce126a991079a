/*
 * Navigation screen that opens the dictionary, building a new DictionaryFragment each time
 * getFragment is called.
 */
package drabetia.phoenix.view.mainnew.screens

import androidx.fragment.app.Fragment

import drabetia.phoenix.view.mainnew.dictionary.DictionaryFragment
import drabetia.phoenix.view.mainnew.navigation.SupportAppScreen

class DictionaryScreen : SupportAppScreen() {
    override fun getFragment(): Fragment = DictionaryFragment.newInstance()
}

/*
 * Contract for a fragment that is told when it becomes visible.
 */
package ru.sollenix.drabetia

interface IBaseFragment {
    fun isVisibility()
}

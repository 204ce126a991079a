/*
 * Callback that receives the in-app product of an entered promo code.
 */
package ru.sollenix.drabetia.repository

interface IPromoDialog {
    fun enterPromo(inApp: String?)
}

/*
 * One promo code with its name, validity bounds and in-app product.
 */
package ru.sollenix.drabetia.repository

data class PromoItem (
    val name: String,
    val from: String,
    val to: String,
    val inApp: String,
)

/*
 * Defines the two integer network states; JvmName sets NetworkStateChangeInteractorKt as the class
 * name Java callers see.
 */
@file:JvmName("NetworkStateChangeInteractorKt")

package drabetia.phoenix.view.mainnew.interactor

const val CONNECTED = 0
const val DISCONNECTED = 1

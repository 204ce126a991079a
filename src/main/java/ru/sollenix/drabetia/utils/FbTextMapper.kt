package ru.sollenix.drabetia.utils

import io.realm.RealmObject

import java.io.Serializable

import ru.sollenix.drabetia.domain.firebase.FbText

/**
 * One entry of an exercise's texts: a language code and the text in that language. Every
 * constructor parameter has a default, so Realm can create instances without arguments.
 */
open class FbTextMapper(
    var key: String? = null,
    var value: FbText? = null
) : RealmObject(), Serializable

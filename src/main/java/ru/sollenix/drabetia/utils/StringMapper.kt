package ru.sollenix.drabetia.utils

import io.realm.RealmObject

import java.io.Serializable

/**
 * One key and string value, such as a language code and a YouTube id. Every constructor parameter
 * has a default, so Realm can create instances without arguments.
 */
open class StringMapper(
    var key: String? = null,
    var value: String? = null
) : RealmObject(), Serializable

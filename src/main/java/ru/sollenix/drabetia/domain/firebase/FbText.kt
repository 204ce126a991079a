package ru.sollenix.drabetia.domain.firebase

import io.realm.RealmObject

import java.io.Serializable

/**
 * An exercise's text in one language: its name, description, the text sung to the MIDI (lyrics or
 * syllables) and, for a video exercise, the YouTube id. Every constructor parameter has a default,
 * so Realm can create instances without arguments.
 */
open class FbText(
    name: String? = null,
    description: String? = null,
    midiTextLink: String? = null,
    youtubeLink: String? = null
) : RealmObject(), Serializable {
    // An empty cell gives an empty name or description rather than none.
    var name: String = name ?: ""
    var description: String = description ?: ""
    var midiText: String? = midiTextLink
    var youtubeId: String? = youtubeLink
    var youtubeVideoDuration: Long? = null
}

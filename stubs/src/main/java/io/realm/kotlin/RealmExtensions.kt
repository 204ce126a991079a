// Stand-in for the Kotlin extensions of the Realm database library (io.realm.kotlin), whose
// native engine loads only on Android devices.
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery

inline fun <reified T : RealmModel> Realm.where(): RealmQuery<T> = this.where(T::class.java)

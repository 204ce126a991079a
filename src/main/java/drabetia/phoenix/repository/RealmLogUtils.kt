/*
 * Logs, under tag REALM.OPEN, a caller-supplied label with the current-thread and global Realm
 * instance counts for the default configuration.
 */
package drabetia.phoenix.repository

import android.util.Log
import io.realm.Realm

class RealmLogUtils {

    companion object {
        @JvmStatic
        fun logOpenConnection(where: String) {
            val conf = Realm.getDefaultConfiguration()
            val str =
                    "OPEN IN: $where LOCAL: ${Realm.getLocalInstanceCount(conf)} GLOBAL: ${Realm.getGlobalInstanceCount(conf)}"
            Log.d("REALM.OPEN", str)
        }
    }

}

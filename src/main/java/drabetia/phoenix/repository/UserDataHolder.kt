/*
 * Keeps user data and exercise user data in one process-wide object; clear() nulls the user data
 * and empties both lists together.
 */
package drabetia.phoenix.repository

import ru.sollenix.drabetia.domain.userdata.VbExerciseUserData
import ru.sollenix.drabetia.domain.userdata.VbUserData

object UserDataHolder {
    var vbUserData: VbUserData? = null
    val vbExerciseUserData: ArrayList<VbExerciseUserData> = arrayListOf()
    val extraCoursesName = ArrayList<String>()

    fun clear() {
        vbUserData = null
        vbExerciseUserData.clear()
        extraCoursesName.clear()
    }
}

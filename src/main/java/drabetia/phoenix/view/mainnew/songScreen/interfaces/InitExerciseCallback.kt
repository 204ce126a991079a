/*
 * Delivers the FbExercise once its initialization has succeeded.
 */
package drabetia.phoenix.view.mainnew.songScreen.interfaces

import ru.sollenix.drabetia.domain.firebase.FbExercise

interface InitExerciseCallback {
    fun initExerciseSuccess(exercise: FbExercise)
}

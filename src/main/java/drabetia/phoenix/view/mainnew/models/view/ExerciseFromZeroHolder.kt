/*
 * Pairs a list of exercise models with the one marked as next, if any.
 */
package drabetia.phoenix.view.mainnew.models.view

class ExerciseFromZeroHolder(val exerciseFromZero: List<ExerciseFromZeroModel>, val nextExerciseFromZero: ExerciseFromZeroModel?)

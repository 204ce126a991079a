/*
 * Defines four exercise kinds as enum constants, in declaration order.
 */
package drabetia.phoenix.view.mainnew.models

enum class TypeExercise {
    ExerciseZeroCourse,
    LessonExercise,
    ExerciseHowItWork,
    HowItWorkExercise
}

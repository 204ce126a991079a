/*
 * Four lesson categories, with no fields or behaviour of their own.
 */
package drabetia.phoenix.view.mainnew.helpers;

public enum DrabetiaLessonType {
    lessons,
    theVoice,
    fromZero,
    additionalLessons
}

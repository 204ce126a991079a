/*
 * Has no fields or methods, so an instance carries nothing beyond its type.
 */
package drabetia.phoenix.view.eventbus;

public class AddLessonsEvent {
}

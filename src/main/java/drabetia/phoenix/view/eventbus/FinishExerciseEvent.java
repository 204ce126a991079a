/*
 * Immutable holder of one message string, set at construction and read through getMessage.
 */
package drabetia.phoenix.view.eventbus;

public class FinishExerciseEvent {
    private final String message;

    public FinishExerciseEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

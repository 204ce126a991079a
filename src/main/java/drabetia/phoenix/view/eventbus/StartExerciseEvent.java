/*
 * Holds two exercise ids, the one to start and the next one. Both are passed in at construction
 * and returned unchanged by the two getters, and neither is checked for null.
 */
package drabetia.phoenix.view.eventbus;

public class StartExerciseEvent {
    private String excerciseGuid;
    private String excerciseGuidNext;

    public StartExerciseEvent(String excerciseGuid, String excerciseGuidNext) {
        this.excerciseGuid = excerciseGuid;
        this.excerciseGuidNext = excerciseGuidNext;
    }

    public String getExerciseGuid() {
        return excerciseGuid;
    }

    public String getExcerciseGuidNext () {
        return excerciseGuidNext;
    }
}

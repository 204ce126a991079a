/*
 * Pairs a list of exercise models with the one model singled out as next, so both reach a view as
 * one value; the list is stored as given, not copied.
 */
package drabetia.phoenix.view.mainnew.models.view;

import java.util.List;

public class ExerciseViewModelHolder {

    private final List<ExerciseModel> exerciseModelList;
    private final ExerciseModel nextExerciseModel;

    public ExerciseViewModelHolder(List<ExerciseModel> exerciseModelList, ExerciseModel nextExerciseModel) {
        this.exerciseModelList = exerciseModelList;
        this.nextExerciseModel = nextExerciseModel;
    }

    public List<ExerciseModel> getExerciseModelList() {
        return exerciseModelList;
    }

    public ExerciseModel getNextExerciseModel() {
        return nextExerciseModel;
    }
}

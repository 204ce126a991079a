/*
 * Turns one difficulty value into three scoring tolerances, each read off a parabola fixed by
 * three points at difficulty 0, 0.5 and 1. Changing the difficulty recomputes all three together.
 * A LiveData carries the latest note accuracy to observers.
 */
package ru.sollenix.drabetia.sound;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.apache.commons.math3.analysis.polynomials.PolynomialFunctionLagrangeForm;

import ru.sollenix.drabetia.domain.userdata.VbNoteAccuracy;

public class LessonCalcResultSettings {

    private Long startSingSimplicityMs;
    private Float singNoteFreqSimplicityPercent;
    private Float singDurationDifficultyPercent;

    /**
     * Passes through 200, 100 and 50 ms, which gives 100x² − 250x + 200; at difficulty 0.25 that
     * is 143.75, cast to 143 ms.
     */
    private static final PolynomialFunctionLagrangeForm startSingSimpFunc =
            new PolynomialFunctionLagrangeForm(new double[] {0.0, 0.5, 1}, new double[] {200, 100, 50});

    /**
     * Falls from 0.8 through 0.5 to 0.1 as difficulty rises.
     */
    private static final PolynomialFunctionLagrangeForm singNoteFreqSimpFunc =
            new PolynomialFunctionLagrangeForm(new double[] {0.0, 0.5, 1}, new double[] {0.8, 0.5, 0.1});

    /**
     * Rises from 0.1 through 0.3 to 0.8 as difficulty rises.
     */
    private static final PolynomialFunctionLagrangeForm singDurationDifficFunc =
            new PolynomialFunctionLagrangeForm(new double[] {0.0, 0.5, 1}, new double[] {0.1, 0.3, 0.8});

    private MutableLiveData<VbNoteAccuracy> liveAccuracy = new MutableLiveData<>();

    public LessonCalcResultSettings(float calcDifficulty) {
        changeCalcDifficulty(calcDifficulty);
    }

    public LessonCalcResultSettings(Long startSingSimplicityMs, Float singNoteFreqSimplicityPercent, Float singDurationDifficultyPercent) {
        this.startSingSimplicityMs = startSingSimplicityMs;
        this.singNoteFreqSimplicityPercent = singNoteFreqSimplicityPercent;
        this.singDurationDifficultyPercent = singDurationDifficultyPercent;
    }

    /**
     * Difficulty is not clamped, so values outside 0 to 1 extrapolate the parabolas and can leave
     * the expected range.
     */
    public void changeCalcDifficulty(float difficulty) {
        startSingSimplicityMs = calcStartSingSimplicityMs(difficulty);
        singNoteFreqSimplicityPercent = calcSingNoteFreqSimplicityPercent(difficulty);
        singDurationDifficultyPercent = calcSingDurationDifficultyPercent(difficulty);
    }

    private Float calcSingDurationDifficultyPercent(float difficulty) {
        return (float) singDurationDifficFunc.value(difficulty);
    }

    private Float calcSingNoteFreqSimplicityPercent(float difficulty) {
        return (float) singNoteFreqSimpFunc.value(difficulty);
    }

    private Long calcStartSingSimplicityMs(float difficulty) {
        return (long) startSingSimpFunc.value(difficulty);
    }

    /**
     * These values are fixed and not taken from the curves.
     */
    public static LessonCalcResultSettings defaultInstance() {
        return new LessonCalcResultSettings(200L, 0.0f, 0.35f);
    }

    public Long startSingSimplicityMs() {
        return startSingSimplicityMs;
    }

    public Float singNoteFreqSimplicity() {
        return singNoteFreqSimplicityPercent;
    }

    public Float singDurationSimplicity() {
        return singDurationDifficultyPercent;
    }

    public LiveData<VbNoteAccuracy> getLiveAccuracy() {
        return liveAccuracy;
    }

    /**
     * postValue can be called from any thread, and observers receive the value on the main thread.
     */
    public void setAccuracy(VbNoteAccuracy accuracy) {
        liveAccuracy.postValue(accuracy);
    }
}

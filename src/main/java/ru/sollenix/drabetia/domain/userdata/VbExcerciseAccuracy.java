/*
 * Turns the per-note results of one exercise into scores: the shares of notes correct in tone and
 * in tempo, an overall percentage weighted by duration, and a weighted hit total. Each score reads
 * only the stored list and the accuracy flags that each VbNoteResult reports.
 */
package ru.sollenix.drabetia.domain.userdata;

import com.annimon.stream.Stream;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.sound.VbNoteResult;

public class VbExcerciseAccuracy implements Serializable {

    private final List<VbNoteResult> vbNoteResults;

    public VbExcerciseAccuracy(List<VbNoteResult> vbNoteResults) {
        this.vbNoteResults = vbNoteResults;
    }

    public VbExcerciseAccuracy() {
        this.vbNoteResults = new ArrayList<>();
    }

    /**
     * Gives the share of notes whose accuracy reports tone, rounded to a whole percent; 2 of 3
     * gives 66.67, which rounds to 67. An empty list returns 0 and so never divides by zero.
     */
    public Long tonePercent() {
        if (vbNoteResults.isEmpty()) {
            return 0L;
        }

        Long count = Stream.ofNullable(vbNoteResults).filter(vbNoteResult -> vbNoteResult.accuracy().tone()).count();
        return (long) Math.round(((float) count / (float) vbNoteResults.size()) * 100f);
    }

    public Long tempoPercent() {
        if (vbNoteResults.isEmpty()) {
            return 0L;
        }

        Long count = Stream.ofNullable(vbNoteResults).filter(vbNoteResult -> vbNoteResult.accuracy().tempo()).count();
        return (long) Math.round(((float) count / (float) vbNoteResults.size()) * 100f);
    }


    /**
     * Weights each note by the square root of its duration, so long notes count more but not in
     * proportion. With notes of 100 and 400 ms where only the longer one is hit, the result is 20
     * / (10 + 20), about 67. Only notes passing tempoAndTone count as hit.
     */
    public Long percent() {
        if (vbNoteResults.isEmpty()) {
            return 0L;
        }

        Double sqrt = Stream.ofNullable(vbNoteResults).filter(vbNoteResult -> vbNoteResult.accuracy().tempoAndTone()).map(vbNoteResult -> Math.sqrt(vbNoteResult.getNote().durationMs())).reduce((d, d2) -> d + d2).orElse(0d);
        Double sqrtAll = Stream.ofNullable(vbNoteResults).map(vbNoteResult -> Math.sqrt(vbNoteResult.getNote().durationMs())).reduce((d, d2) -> d + d2).orElse(0d);

        return Math.round((sqrt / sqrtAll) * 100);
    }

    /**
     * Returns the rounded sum of the square roots of the hit notes' durations, not a count; hit
     * notes of 100 and 400 ms give 30.
     */
    public Long hitNotes() {
        if (vbNoteResults.isEmpty()) {
            return 0L;
        }

        Double sqrt = Stream.ofNullable(vbNoteResults).filter(vbNoteResult -> vbNoteResult.accuracy().tempoAndTone()).map(vbNoteResult -> Math.sqrt(vbNoteResult.getNote().durationMs())).reduce((d, d2) -> d + d2).orElse(0d);
        return Math.round(sqrt);
    }

    public Long getVbNoteResultSize() {
        if (vbNoteResults == null) {
            return 0L;
        }
        return (long) vbNoteResults.size();
    }

}

package ru.sollenix.drabetia.sound;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.domain.userdata.VbNote;

/**
 * Splits durationMs into partCount equal intervals, counts the notes sounding in each, and
 * scales each count to a percentage of the busiest interval.
 */
class EqualizerProgress {

    private final List<VbNote> vbNotes;

    private final Integer partCount;
    private final Long durationMs;

    public EqualizerProgress(List<VbNote> vbNotes, Integer partCount, Long durationMs) {
        this.vbNotes = vbNotes;
        this.partCount = partCount;
        this.durationMs = durationMs;
    }

    public List<Integer> percentageList() {
        List<Integer> countList = new ArrayList<>();
        // Integer division: 10,000 ms / 4 gives 2,500 ms steps, and any remainder past partCount *
        // step is ignored.
        Long stepInterval = durationMs / partCount;
        Integer maxCount = 0;
        for (int i = 0; i < partCount; i++) {
            Integer countInInterval = getCountInInterval(i * stepInterval,(i + 1) * stepInterval);
            countList.add(countInInterval);
            maxCount = countInInterval > maxCount ? countInInterval : maxCount;
        }
        Integer count = maxCount;
        // Counts 2, 4, 1 become 50, 100, 25. If all counts are 0, 0.0/0.0 is NaN and the int cast
        // gives 0.
        return Stream.ofNullable(countList).map(c -> (int) (((double) c / (double) count) * 100)).toList();
    }

    private Integer getCountInInterval(Long startIntervalMs, Long endIntervalMs) {
        // A note is counted in every interval it sounds in, so one crossing a boundary counts in
        // both.
        return (int)Stream.ofNullable(vbNotes).filter(item -> item.startMs() < endIntervalMs)
                .filter(item -> item.endMsInclusive() > startIntervalMs).count();
    }

}

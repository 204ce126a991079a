package ru.sollenix.drabetia.sound;

import java.util.ArrayList;
import java.util.List;

/**
 * The tempo map of a MIDI file: turns ticks into milliseconds and back. Each tempo change holds
 * from its tick until the next one; before the first the standard 120 BPM (500000 microseconds
 * per quarter note) holds.
 */
public class TickInMs {

    private static final long DEFAULT_MPQN = 500_000;

    private final int resolution;
    private final List<Long> changeTicks = new ArrayList<>();
    private final List<Long> changeMpqns = new ArrayList<>();

    /**
     * changeTicks must be in ascending order, each paired with the microseconds per quarter note
     * that start there.
     */
    public TickInMs(int resolution, List<Long> changeTicks, List<Long> changeMpqns) {
        this.resolution = resolution;
        this.changeTicks.add(0L);
        this.changeMpqns.add(DEFAULT_MPQN);
        for (int i = 0; i < changeTicks.size(); i++) {
            if (changeTicks.get(i) == 0) {
                this.changeMpqns.set(this.changeMpqns.size() - 1, changeMpqns.get(i));
                continue;
            }
            this.changeTicks.add(changeTicks.get(i));
            this.changeMpqns.add(changeMpqns.get(i));
        }
    }

    /**
     * For example, at resolution 480 and 120 BPM, tick 960 is 1000 ms.
     */
    public long ms(long tick) {
        double micros = 0;
        for (int i = 0; i < changeTicks.size(); i++) {
            long from = changeTicks.get(i);
            if (tick <= from) break;
            long to = i + 1 < changeTicks.size() ? Math.min(tick, changeTicks.get(i + 1)) : tick;
            micros += (double) (to - from) * changeMpqns.get(i) / resolution;
        }
        return Math.round(micros / 1000);
    }

    public long tick(long ms) {
        double micros = ms * 1000.0;
        for (int i = 0; i < changeTicks.size(); i++) {
            long from = changeTicks.get(i);
            double perTick = (double) changeMpqns.get(i) / resolution;
            if (i + 1 < changeTicks.size()) {
                double span = (changeTicks.get(i + 1) - from) * perTick;
                if (micros > span) {
                    micros -= span;
                    continue;
                }
            }
            return from + Math.round(micros / perTick);
        }
        return 0;
    }

    /**
     * Beats per minute of the first tempo.
     */
    float firstBpm() {
        return 60_000_000f / changeMpqns.get(0);
    }
}

/*
 * Tracks a sliding noise floor from dB readings. Each reading is stored with its timestamp, and at
 * most once a second the threshold is recomputed as the mean of readings from the last 20 s minus
 * 6 dB. For example, readings of −40 and −50 give a mean of −45 and a threshold of −51.
 */
package ru.sollenix.drabetia.sound;

import android.util.Log;
import android.util.Pair;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class DbThreshold {

    private static final Long WORK_INTERVAL_MS = 20_000L;
    private static final Long REFRESH_INTERVAL_MS = 1_000L;

    private static final Double DB_LOW_INTERVAL = 6D;
    private static final Double DEFAULT_LOWEST_DB_LEVEL = -80D;
    private Double dbLevel = DEFAULT_LOWEST_DB_LEVEL;
    private Long lastRefreshTime = 0L;
    private List<Pair<Long, Double>> list = new ArrayList<>();

    public double dbLevel(double newDbLevel) {
        list.add(new Pair<>(System.currentTimeMillis(), newDbLevel));
        // lastRefreshTime starts at 0, so the first reading always triggers a refresh; otherwise
        // the cached level is returned.
        if (System.currentTimeMillis() - lastRefreshTime > REFRESH_INTERVAL_MS)
            refreshDbLevel();
        return dbLevel;
    }

    private void refreshDbLevel() {
        cutWorkInterval();
        double sum = findSumWithoutUsingStream();
        dbLevel = (sum / list.size()) - DB_LOW_INTERVAL;
        Log.d("DBLEVEL", "THRESHOLD: " + dbLevel);
        lastRefreshTime = System.currentTimeMillis();
    }

    private void cutWorkInterval() {
        list = Stream.ofNullable(list).filter(
                item -> item.first > System.currentTimeMillis() - WORK_INTERVAL_MS
        ).toList();
        // With no recent readings the default −80 is used alone, which keeps size non-zero and
        // gives a threshold of −86.
        if (list.isEmpty()) {
            list.add(new Pair<>(System.currentTimeMillis(), DEFAULT_LOWEST_DB_LEVEL));
        }
    }

    public double findSumWithoutUsingStream() {
        double sum = 0;
        for (Pair<Long, Double> datum : list) {
            sum += datum.second;
        }
        return sum;
    }
}

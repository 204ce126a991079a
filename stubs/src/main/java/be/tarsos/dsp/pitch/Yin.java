// Part of the stand-in for TarsosDSP's pitch package (not served by the registry): the YIN
// estimator of de Cheveigne and Kawahara (2002), written fresh from the published method.
package be.tarsos.dsp.pitch;

/**
 * Finds the period of a block as the first lag whose cumulative-mean-normalised difference falls
 * below a threshold, refined to a fraction of a sample by a parabola through its neighbours.
 */
class Yin {

    private static final float THRESHOLD = 0.15f;

    private final float sampleRate;
    private float[] difference = new float[0];

    Yin(float sampleRate) {
        this.sampleRate = sampleRate;
    }

    PitchDetectionResult getPitch(float[] block) {
        final int window = block.length / 2;
        if (difference.length != window) {
            difference = new float[window];
        }
        if (window < 3) {
            return new PitchDetectionResult(-1, 0);
        }
        final float[] d = difference;

        // Squared difference between the block and itself shifted by tau.
        d[0] = 0;
        for (int tau = 1; tau < window; tau++) {
            float sum = 0;
            for (int i = 0; i < window; i++) {
                final float delta = block[i] - block[i + tau];
                sum += delta * delta;
            }
            d[tau] = sum;
        }

        // Each value divided by the mean of the values up to it, so lag 0 no longer wins.
        d[0] = 1;
        float runningSum = 0;
        for (int tau = 1; tau < window; tau++) {
            runningSum += d[tau];
            d[tau] = runningSum == 0 ? 1 : d[tau] * tau / runningSum;
        }

        // The first dip below the threshold, followed down to its bottom.
        int tau = 2;
        while (tau < window && d[tau] >= THRESHOLD) {
            tau++;
        }
        if (tau >= window) {
            return new PitchDetectionResult(-1, 0);
        }
        while (tau + 1 < window && d[tau + 1] < d[tau]) {
            tau++;
        }

        final float period = refine(d, tau);
        if (period <= 0) {
            return new PitchDetectionResult(-1, 0);
        }
        return new PitchDetectionResult(sampleRate / period, 1 - d[tau]);
    }

    /**
     * Vertex of the parabola through tau and its two neighbours.
     */
    private static float refine(float[] d, int tau) {
        if (tau < 1 || tau + 1 >= d.length) {
            return tau;
        }
        final float left = d[tau - 1];
        final float middle = d[tau];
        final float right = d[tau + 1];
        final float denominator = left - 2 * middle + right;
        if (denominator == 0) {
            return tau;
        }
        final float shift = (left - right) / (2 * denominator);
        return Math.abs(shift) < 1 ? tau + shift : tau;
    }
}

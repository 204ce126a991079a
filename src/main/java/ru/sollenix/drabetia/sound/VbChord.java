package ru.sollenix.drabetia.sound;

/**
 * A chord shown above the notes: its name, when it sounds, and whether the play line has reached
 * it.
 */
public class VbChord {
    private final String sign;
    private final Long startMs;
    private final Long durationMs;
    private boolean played = false;

    public VbChord(String sign, Long startMs, Long durationMs) {
        this.sign = sign;
        this.startMs = startMs;
        this.durationMs = durationMs;
    }

    public String sign() {
        return sign;
    }

    public Long startMs() {
        return startMs;
    }

    public Long durationMs() {
        return durationMs;
    }

    /**
     * Both ends inclusive.
     */
    public boolean containTick(Long ms) {
        return ms >= startMs && ms <= startMs + durationMs;
    }

    public void setPlayed() {
        played = true;
    }

    public boolean isPlayed() {
        return played;
    }
}

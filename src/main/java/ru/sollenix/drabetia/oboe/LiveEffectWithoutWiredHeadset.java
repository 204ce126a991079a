package ru.sollenix.drabetia.oboe;

/**
 * Whether the own-voice effect may run without a wired headset: DENIED outside the song screen,
 * ALLOWED on it, and ENABLED once the user has chosen to hear themselves anyway.
 */
public class LiveEffectWithoutWiredHeadset {

    public static Status current = Status.DENIED;

    public enum Status {
        ALLOWED, ENABLED, DENIED
    }
}

// Stand-in for Amplitude's Amplitude: hands out the one recording client (see AmplitudeClient).
package com.amplitude.api;

public class Amplitude {
    private static final AmplitudeClient instance = new AmplitudeClient();

    private Amplitude() {
    }

    public static AmplitudeClient getInstance() {
        return instance;
    }
}

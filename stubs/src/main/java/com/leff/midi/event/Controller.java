// Stand-in for android-midi-lib's com.leff.midi.event.Controller (not served by the registry):
// written fresh for the callers that read or set a channel's controllers (volume is number 7).
package com.leff.midi.event;

/**
 * Control change: controller number and value.
 */
public class Controller extends ChannelEvent {

    public Controller(long tick, int channel, int controllerType, int value) {
        super(tick, CONTROLLER, channel, controllerType, value);
    }

    public int getControllerType() {
        return value1;
    }

    public int getValue() {
        return value2;
    }

    public void setValue(int value) {
        value2 = value;
    }
}

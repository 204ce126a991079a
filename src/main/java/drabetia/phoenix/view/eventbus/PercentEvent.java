/*
 * Holds a percent value as a String, set at construction and returned as given.
 */
package drabetia.phoenix.view.eventbus;

public class PercentEvent {
    private String percent;

    public PercentEvent(String percent) {
        this.percent = percent;
    }

    public String getPercent() {
        return percent;
    }
}

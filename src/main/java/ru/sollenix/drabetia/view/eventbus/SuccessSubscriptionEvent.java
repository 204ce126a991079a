package ru.sollenix.drabetia.view.eventbus;

/**
 * A subscription was bought from the offer of this feature.
 */
public class SuccessSubscriptionEvent {
    private final ProFeatures proFeature;

    public SuccessSubscriptionEvent(ProFeatures proFeature) {
        this.proFeature = proFeature;
    }

    public ProFeatures getProFeature() {
        return proFeature;
    }
}

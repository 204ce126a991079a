/*
 * Holds no state; SubscriptionFragment gets it through ViewModelProviders.
 */
package drabetia.phoenix.view.game.fragments;

import androidx.lifecycle.ViewModel;

public class SubscriptionViewModel extends ViewModel {


    public SubscriptionViewModel() {
        super();
    }
}

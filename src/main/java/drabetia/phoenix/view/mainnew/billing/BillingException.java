/*
 * Turns a billing response code into a localized message. It uses a Context that the constructor
 * obtains by injecting itself through the app component. For example, code 7 yields
 * item_already_owned, 2 yields billing_service_unavailable, and any other code, such as 3, yields
 * the generic error string.
 */
package drabetia.phoenix.view.mainnew.billing;

import android.content.Context;

import javax.inject.Inject;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.App;

public class BillingException{

    @Inject Context context;

    private final int billingResponse;

    public BillingException(int billingResponse) {
        this.billingResponse = billingResponse;
        App.getInjectionManager().getAppComponent().inject(this);
    }

    public String getLocalizedMessage() {
        switch (billingResponse){
            case 7: // item already owned
                return context.getString(R.string.item_already_owned);
            case 2: // service unavailable
                return context.getString(R.string.billing_service_unavailable);
            default:
                return context.getString(R.string.error);
        }
    }
}

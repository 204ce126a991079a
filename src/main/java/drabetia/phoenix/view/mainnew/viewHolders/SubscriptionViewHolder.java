/*
 * Shows one purchase option in a row that holds four cards: year, month, promo-code and lifetime.
 * Only the card whose id matches the subscription's remote config title is made visible.
 * googleBind fills that card's price from Play Billing SkuDetails and wires card taps to
 * ISubsGoogleCallback. huaweiBind does the same with a Huawei ProductInfo through
 * ISubsHuaweiCallback, but sets price text only for the lifetime card. Ids are compared after
 * trim, and an id that matches none of the four leaves every card invisible.
 */
package drabetia.phoenix.view.mainnew.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.huawei.hms.iap.entity.ProductInfo;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.App;
import drabetia.phoenix.view.main.ISubsGoogleCallback;
import drabetia.phoenix.view.main.ISubsHuaweiCallback;
import drabetia.phoenix.view.mainnew.models.AppGoogleSubscriptions;
import drabetia.phoenix.view.mainnew.models.AppHuaweiSubscription;

public class SubscriptionViewHolder extends RecyclerView.ViewHolder {

    private CardView itemLifetimeInnapp;
    private TextView priceLifetime;
    private TextView priceYearSubId;
    private TextView priceMonthSubId;
    private TextView pricePromocodeSubId;
    private CardView itemYearSubId;
    private CardView itemMonthSubId;
    private CardView itemPromocodeSubId;
    private TextView subPriceYearSubId;


    public SubscriptionViewHolder(@NonNull View itemView) {
        super(itemView);
        itemLifetimeInnapp = itemView.findViewById(R.id.item_lifetime_innapp);
        priceLifetime = itemView.findViewById(R.id.price_lifetime_innapp);
        priceYearSubId = itemView.findViewById(R.id.price_year_sub_id);
        priceMonthSubId = itemView.findViewById(R.id.price_month_sub_id);
        pricePromocodeSubId = itemView.findViewById(R.id.price_promocoded_sub_id);
        itemYearSubId  = itemView.findViewById(R.id.item_year_sub_id);
        itemMonthSubId  = itemView.findViewById(R.id.item_month_sub_id);
        itemPromocodeSubId  = itemView.findViewById(R.id.item_promocoded_sub_id);
        subPriceYearSubId  = itemView.findViewById(R.id.sub_price_year_sub_id);
    }

    /**
     * Both format strings are read from the app resources on each bind and are each filled with a
     * single argument.
     */
    public void googleBind(AppGoogleSubscriptions subscription, ISubsGoogleCallback iSubsGoogleCallback) {
        String formatNextMonthPrice = App.getInstance().getResources().getString(R.string.price_next_month);
        String formatMonthPrice = App.getInstance().getResources().getString(R.string.price_month);

        SkuDetails details = subscription.getDetails();
        String id = subscription.getTitleRemoteConfig();
        // The year, lifetime and month cards hand the same SkuDetails to onChooseSub, even when it
        // is null. The promo-code card calls openPromocode instead.
        itemYearSubId.setOnClickListener(v->{
            iSubsGoogleCallback.onChooseSub(details);
        });
        itemLifetimeInnapp.setOnClickListener(v->{
            iSubsGoogleCallback.onChooseSub(details);
        });
        itemMonthSubId.setOnClickListener(v->{
            iSubsGoogleCallback.onChooseSub(details);
        });
        itemPromocodeSubId.setOnClickListener(v->{
            iSubsGoogleCallback.openPromocode();
        });

        // Without SkuDetails no price text is set, but the visibility below still follows the id.
        if(details != null) {
            if(id.trim().equals("year_sub_id")) {
                // Gives the monthly equivalent in whole currency units by integer division, e.g.
                // 2,990,000,000 micros / 1,000,000 = 2990, and 2990 / 12 = 249.
                long priceMonth = details.getPriceAmountMicros() /1000000 / 12;
                String priceText = String.valueOf(priceMonth);
                priceText = priceText.replace(".", ",");
                priceYearSubId.setText(details.getPrice());
                // The year card shows the full store price, and its subline puts the monthly
                // figure and the currency code into the month format, e.g. "249 USD".
                subPriceYearSubId.setText(String.format(formatMonthPrice, priceText + " "+details.getPriceCurrencyCode()));
            }
            else if(id.trim().equals("month_sub_id")) {
                // The month and promo-code cards both show the store's formatted full price
                // through the next-month format.
                priceMonthSubId.setText(String.format(formatNextMonthPrice, details.getPrice()));
            }
            else if(id.trim().equals("promocoded_sub_id")) {
                pricePromocodeSubId.setText(String.format(formatNextMonthPrice, details.getPrice()));
            }
            else if(id.trim().equals("lifetime_innapp_id")) {
                priceLifetime.setText(details.getPrice());
            }
        }

        // When the id matches, exactly one card becomes visible. INVISIBLE keeps the space of the
        // hidden cards in the layout.
        itemYearSubId.setVisibility(id.trim().equals("year_sub_id")? View.VISIBLE : View.INVISIBLE);
        itemLifetimeInnapp.setVisibility(id.trim().equals("lifetime_innapp_id")? View.VISIBLE : View.INVISIBLE);
        itemMonthSubId.setVisibility(id.trim().equals("month_sub_id")? View.VISIBLE : View.INVISIBLE);
        itemPromocodeSubId.setVisibility(id.trim().equals("promocoded_sub_id")? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * The year, lifetime and month cards pass the same ProductInfo to onChooseSub.
     */
    public void huaweiBind(AppHuaweiSubscription subscription, ISubsHuaweiCallback iSubsGoogleCallback) {
        App.getInstance().getResources().getString(R.string.price_next_month);
        App.getInstance().getResources().getString(R.string.price_month);

        ProductInfo details = subscription.getProductInfo();
        String id = subscription.getTitleRemoteConfig();
        itemYearSubId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iSubsGoogleCallback.onChooseSub(details);
            }
        });
        itemLifetimeInnapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iSubsGoogleCallback.onChooseSub(details);
            }
        });
        itemMonthSubId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iSubsGoogleCallback.onChooseSub(details);
            }
        });

        // On this path, ProductInfo supplies price text only to the lifetime card.
        if(details != null) {
            if(id.trim().equals("lifetime_innapp_id")) {
                priceLifetime.setText(details.getPrice());
            }
        }

        // Visibility follows the same trimmed id rules as googleBind, so the same single card
        // shows for a given id.
        itemYearSubId.setVisibility(id.trim().equals("year_sub_id")? View.VISIBLE : View.INVISIBLE);
        itemLifetimeInnapp.setVisibility(id.trim().equals("lifetime_innapp_id")? View.VISIBLE : View.INVISIBLE);
        itemMonthSubId.setVisibility(id.trim().equals("month_sub_id")? View.VISIBLE : View.INVISIBLE);
        itemPromocodeSubId.setVisibility(id.trim().equals("promocoded_sub_id")? View.VISIBLE : View.INVISIBLE);
    }

}

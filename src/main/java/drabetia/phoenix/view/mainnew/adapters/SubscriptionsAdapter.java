/*
 * Lists the user's subscriptions from either Google or Huawei billing in one RecyclerView. Each
 * constructor fills only its own list and callback. Both onBindViewHolder and getItemCount pick
 * the branch from App.isHuaweiDevice at call time, so the constructor used must match the device,
 * or the other list, which is null, is read.
 */
package drabetia.phoenix.view.mainnew.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.App;
import drabetia.phoenix.view.main.ISubsGoogleCallback;
import drabetia.phoenix.view.main.ISubsHuaweiCallback;
import drabetia.phoenix.view.mainnew.models.AppGoogleSubscriptions;
import drabetia.phoenix.view.mainnew.models.AppHuaweiSubscription;
import drabetia.phoenix.view.mainnew.viewHolders.SubscriptionViewHolder;

public class SubscriptionsAdapter extends RecyclerView.Adapter<SubscriptionViewHolder> {

    private List<AppGoogleSubscriptions> listGoogleSubscription;
    private List<AppHuaweiSubscription> listHuaweiSubscription;
    private Context context;
    private ISubsGoogleCallback iSubsGoogleCallback;
    private ISubsHuaweiCallback iSubsHuaweiCallback;

    public SubscriptionsAdapter(List<AppGoogleSubscriptions> googleSubscriptions, ISubsGoogleCallback iSubsCallback) {
        this.listGoogleSubscription = googleSubscriptions;
        this.iSubsGoogleCallback = iSubsCallback;
    }

    public SubscriptionsAdapter(List<AppHuaweiSubscription> huaweiSubscriptions, ISubsHuaweiCallback iSubsCallback) {
        this.listHuaweiSubscription = huaweiSubscriptions;
        this.iSubsHuaweiCallback = iSubsCallback;
    }

    @NonNull
    @Override
    public SubscriptionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.items_subsctiption, viewGroup, false);
        return new SubscriptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubscriptionViewHolder subscriptionViewHolder, int i) {
        // The holder gets the platform-specific item and callback. The index stays in range
        // because getItemCount reads the same list under the same check.
        if (App.getInstance().isHuaweiDevice())
            subscriptionViewHolder.huaweiBind(listHuaweiSubscription.get(i), iSubsHuaweiCallback);
        else
            subscriptionViewHolder.googleBind(listGoogleSubscription.get(i), iSubsGoogleCallback);
    }

    @Override
    public int getItemCount() {
        // Evaluated on every call, so the count always follows the same device check as binding.
        return App.getInstance().isHuaweiDevice() ? listHuaweiSubscription.size() : listGoogleSubscription.size();
    }

}

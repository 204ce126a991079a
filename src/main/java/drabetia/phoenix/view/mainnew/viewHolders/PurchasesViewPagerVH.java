/*
 * Holds the item card of a purchases view pager page. It is found once in the constructor and
 * handed out through getItemCard, so the caller can configure it.
 */
package drabetia.phoenix.view.mainnew.viewHolders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.mainnew.models.FbPurchaseInfo;

public class PurchasesViewPagerVH extends RecyclerView.ViewHolder {

    private CardView itemCard;

    public PurchasesViewPagerVH(@NonNull View itemView) {
        super(itemView);
        itemCard = itemView.findViewById(R.id.item_card);
    }

    public CardView getItemCard() {
        return itemCard;
    }

    public void bind(FbPurchaseInfo fbPurchaseInfo) {
    }
}

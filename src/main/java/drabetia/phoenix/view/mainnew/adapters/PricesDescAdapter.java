/*
 * Shows a list of price description lines and flags the last row so that its holder can render it
 * differently. The adapter works on its own copy of the list, and setVotesSubscribe swaps that
 * last line for a plural-aware gift-votes text.
 */
package drabetia.phoenix.view.mainnew.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.LibApp;
import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.mainnew.viewHolders.PricesDescVH;

public class PricesDescAdapter extends RecyclerView.Adapter<PricesDescVH> {

    private Context context;
    private List<String> listPricesDesc;

    public PricesDescAdapter(List<String> listPricesDesc) {
        // Copied so that the remove and add in setVotesSubscribe never touch the caller's list.
        this.listPricesDesc = new ArrayList<>(listPricesDesc);
    }

    /**
     * The count is passed both as the plural quantity and as the format argument. Replacing the
     * last line rather than appending keeps the size fixed, so repeated calls change only that
     * line. The list must not be empty, since remove(-1) would throw.
     */
    public void setVotesSubscribe(int votesSubscribe) {
        String votesAsGiftDesc = LibApp.context()
                .getResources()
                .getQuantityString(R.plurals.votes_as_gift, votesSubscribe, votesSubscribe);

        // The last entry is replaced with the gift votes description
        listPricesDesc.remove(listPricesDesc.size() - 1);
        listPricesDesc.add(votesAsGiftDesc);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PricesDescVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        this.context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_prices_desc, parent, false);

        return new PricesDescVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PricesDescVH holder, int position) {
        // The flag is true only for the final row, which after setVotesSubscribe is the gift-votes
        // line.
        holder.bind(listPricesDesc.get(position), position == listPricesDesc.size() - 1);
    }

    @Override
    public int getItemCount() {
        return listPricesDesc.size();
    }
}

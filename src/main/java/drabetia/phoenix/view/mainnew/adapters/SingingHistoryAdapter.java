/*
 * Lists singing-history entries in a RecyclerView, binding each through SingingHistoryViewHolder
 * with the shared callback and flags for first and last entry. update replaces the held list's
 * contents in place and redraws every row.
 */
package drabetia.phoenix.view.mainnew.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.sollenix.drabetia.domain.firebase.ItemSingingHistory;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.ItemSingingHistoryCallback;

import drabetia.phoenix.view.mainnew.viewHolders.SingingHistoryViewHolder;

public class SingingHistoryAdapter extends RecyclerView.Adapter<SingingHistoryViewHolder> {


    private List<ItemSingingHistory> itemSingingHistories;
    private ItemSingingHistoryCallback itemSingingHistoryCallback;
    private Context context;

    public SingingHistoryAdapter(List<ItemSingingHistory> itemSingingHistories,
                                 ItemSingingHistoryCallback itemSingingHistoryCallback) {
        this.itemSingingHistories = itemSingingHistories;
        this.itemSingingHistoryCallback = itemSingingHistoryCallback;
    }

    /**
     * Clears the very list object given to the constructor, so the caller's list changes too.
     * Passing that same list here empties it before addAll, leaving no items.
     */
    public void update(List<ItemSingingHistory> itemSingingHistoryList) {

        this.itemSingingHistories.clear();
        itemSingingHistories.addAll(itemSingingHistoryList);

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SingingHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        context = parent.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.item_singing_history, parent, false);
        return new SingingHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SingingHistoryViewHolder holder, int position) {
        // indexOf uses equals and returns the first match, so a later entry equal to the first is
        // also flagged first. For items A, B, A, position 2 gets index 0, so it is first and not
        // last.
        boolean first = itemSingingHistories.indexOf(itemSingingHistories.get(position)) == 0;
        boolean last = itemSingingHistories.indexOf(itemSingingHistories.get(position)) == itemSingingHistories.size() - 1;
        holder.bind(itemSingingHistories.get(position), itemSingingHistoryCallback, first, last);
    }

    @Override
    public int getItemCount() {
        return itemSingingHistories.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never reuses a
     * holder made for one position at another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}

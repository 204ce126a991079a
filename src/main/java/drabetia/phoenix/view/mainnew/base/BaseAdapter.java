package drabetia.phoenix.view.mainnew.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items it owns. Subclasses create and bind the holders.
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> items;
    private OnItemClickListener itemClickListener;

    public BaseAdapter() {
        this(new ArrayList<>());
    }

    /**
     * The items are copied, so later changes to the caller's list do not reach the adapter.
     */
    public BaseAdapter(List<T> items) {
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * The adapter's own list; a caller that changes it must notify the adapter.
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * Shows the given items instead of the current ones.
     */
    public void replace(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        /**
         * A locked item was clicked; the argument names it.
         */
        void onProClick(String name);
    }
}

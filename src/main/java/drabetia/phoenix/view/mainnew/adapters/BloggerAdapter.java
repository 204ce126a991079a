/*
 * Shows bloggers in a RecyclerView using item_lesson_blogger rows. Each BloggerVH binds its
 * Blogger together with the parent's context and the shared IBloggerClickItem, so click handling
 * is left to that callback.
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

import ru.sollenix.drabetia.domain.firebase.Blogger;
import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.mainnew.bloggerLessons.IBloggerClickItem;
import drabetia.phoenix.view.mainnew.viewHolders.BloggerVH;

public class BloggerAdapter extends RecyclerView.Adapter<BloggerVH> {

    private List<Blogger> listBLogger;
    private IBloggerClickItem iBloggerClickItem;
    private Context context;

    public BloggerAdapter(List<Blogger> listBLogger, IBloggerClickItem iBloggerClickItem) {
        // Copying into a new ArrayList means later changes to the caller's list never show here,
        // and the adapter has no method to replace its items.
        this.listBLogger = new ArrayList<>(listBLogger);
        this.iBloggerClickItem = iBloggerClickItem;
    }

    @NonNull
    @Override
    public BloggerVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context comes from the parent that creates a holder and is reused by bind, which
        // always runs after creation.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_blogger, parent, false);
        return new BloggerVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BloggerVH holder, int position) {
        holder.bind(listBLogger.get(position), context, iBloggerClickItem);
    }

    @Override
    public int getItemCount() {
        return listBLogger.size();
    }

}

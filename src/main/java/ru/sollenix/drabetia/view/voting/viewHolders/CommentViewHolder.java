/*
 * Shows one comment row: its text, vote count and timestamp are set right away, and the author's
 * name and avatar arrive later from an RxJava Single. The Single runs on the IO scheduler and
 * delivers on the Android main thread, where initAuthor fills the author views. The holder keeps
 * the subscription in authorDisposable so that rebinding a recycled row cancels the earlier author
 * load first.
 */
package ru.sollenix.drabetia.view.voting.viewHolders;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.view.voting.models.Author;
import ru.sollenix.drabetia.view.voting.models.Comments;
import ru.sollenix.drabetia.view.voting.utils.VotingHelper;

public class CommentViewHolder extends RecyclerView.ViewHolder {
    private TextView authorName, userNameShort, amountVotes, txtComment, txtTime;
    private CircleImageView userPreview;
    /**
     * Subscription for the author load of the item bound last; bind disposes it before starting a
     * new one.
     */
    private Disposable authorDisposable;

    public CommentViewHolder(View itemView) {
        super(itemView);
        userNameShort= itemView.findViewById(R.id.user_name_short);
        userPreview = itemView.findViewById(R.id.user_preview);
        authorName = itemView.findViewById(R.id.author_name);
        amountVotes = itemView.findViewById(R.id.amount_votes);
        txtComment = itemView.findViewById(R.id.comment);
        txtTime = itemView.findViewById(R.id.txt_time);
    }

    public void bind(Context context, Comments comment) {
        // A null comment text is shown as an empty string rather than passed to the TextView.
        String text = "";
        if(comment.getText()!=null) {
            text = comment.getText();
        }

        String votes = String.valueOf(comment.getVotes());

        txtTime.setText(comment.getTimestamp());
        txtComment.setText(text);
        amountVotes.setText(votes);

        // Rows are recycled, so a slow author load from the previous item could finish after this
        // bind and overwrite the new row's author; disposing it stops that callback.
        if (authorDisposable != null) {
            authorDisposable.dispose();
        }
        // Work runs on the IO scheduler, and results come back on the main thread, because
        // initAuthor touches views.
        comment.getAuthorSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Author>() {
            @Override
            public void onSubscribe(Disposable d) {
                authorDisposable = d;
            }

            @Override
            public void onSuccess(Author author) {
                // Any exception from reading the author or updating the views is logged here
                // instead of reaching the Rx error path.
                try {
                    String authorNameLocal = null;
                    String preview = null;
                    Log.e(CommentViewHolder.class.getSimpleName(), author.toString());
                    authorNameLocal = author.getAuthorName();
                    preview = author.getAuthorAvatar();
                    initAuthor(authorNameLocal, preview, context);
                } catch (Exception e) {
                    Log.e(CommentViewHolder.class.getSimpleName(), e.getMessage());
                }
            }

            // Load errors are ignored, so the author views keep what the previous binding of this
            // holder put there.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * A null name becomes an empty string. A non-empty avatar URL hides the initials and loads the
     * image with Glide; a null or empty one shows the short form from VotingHelper.getShortName
     * instead.
     */
    private void initAuthor(String authorName, String preview, Context context){
        if(authorName == null) {
            authorName = "";
        }

        String userNameShortLocal =  VotingHelper.getShortName(authorName);

        if(preview!=null&&!preview.isEmpty()){
            // INVISIBLE rather than GONE, so the initials view still takes its space in the
            // layout.
            userNameShort.setVisibility(View.INVISIBLE);
            Glide.with(context).load(preview).into(userPreview);

        } else {
            userNameShort.setText(userNameShortLocal);
            userNameShort.setVisibility(View.VISIBLE);
        }

        this.authorName.setText(authorName);
    }
}

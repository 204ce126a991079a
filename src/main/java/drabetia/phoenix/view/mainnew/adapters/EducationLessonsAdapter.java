/*
 * Shows lessons as rows with a performer photo, lesson name, performer name and progress bar, and
 * routes taps to a listener. setItems swaps the list and redraws every row. onCreateViewHolder
 * inflates item_lesson, whose views the holder binds through ButterKnife, and onBindViewHolder
 * fills them from the LessonViewModel at that position. Locked lessons show the pro button and
 * send every tap to onButtonProClicked with the lesson name. Unlocked lessons show progress, log
 * an analytics click and pass the guid to onLessonClicked.
 */
package drabetia.phoenix.view.mainnew.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.AnalyticEvents;

import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.models.view.LessonViewModel;
import drabetia.phoenix.view.mainnew.ui.PercentageProgressBar;
import drabetia.phoenix.view.mainnew.utils.GlideApp;

public class EducationLessonsAdapter extends RecyclerView.Adapter<EducationLessonsAdapter.EducationLessonAdapterViewHolder> {

    /**
     * Null until setItems is called; binding and counting both treat null as an empty list.
     */
    private List<LessonViewModel> items;
    private final EducationLessonsAdapterListener listener;

    /**
     * The two kinds of tap a row can report: opening a lesson by guid, or the pro button by lesson
     * name.
     */
    public interface EducationLessonsAdapterListener {
        void onLessonClicked(String lessonGuid);
        void onButtonProClicked(String lessonName);
    }

    public EducationLessonsAdapter(EducationLessonsAdapterListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public EducationLessonAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View lessonView = LayoutInflater.from(viewGroup.getContext()).inflate
                (R.layout.item_lesson, viewGroup, false);
        return new EducationLessonAdapterViewHolder(lessonView);
    }

    @Override
    public void onBindViewHolder(@NonNull EducationLessonAdapterViewHolder holder, int position) {
        // With null items getItemCount returns 0, so this guard only matters if a bind happens
        // anyway.
        if (items == null) {
            return;
        }

        final LessonViewModel lessonModel = items.get(position);

        // Both listeners capture the lessonModel of this bind, so a recycled holder gets fresh
        // listeners for its new lesson each time.
        View.OnClickListener onProItemClick = v -> listener.onButtonProClicked(lessonModel.getLessonName());
        View.OnClickListener onItemClick = v -> {
            AnalyticEvents.getInstance().sendClickOnLesson(lessonModel.getLessonName(), lessonModel.getLessonLang()
            , lessonModel.getLessonGuid(), lessonModel.getDifficulty());
            listener.onLessonClicked(lessonModel.getLessonGuid());
        };

        // When getPhotoLocalLink is null the web link is loaded; otherwise the whole
        // LessonViewModel is passed to Glide as the model. Disk caching is off, and the ic_disk
        // drawable shows until the image arrives.
        GlideApp.with(holder.ivPerformerPhoto)
                .load(lessonModel.getPhotoLocalLink() == null ? lessonModel.getPhotoWebLink() : lessonModel)
                .placeholder(AppCompatResources.getDrawable(App.getInstance(), R.drawable.ic_disk))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.ivPerformerPhoto);

        holder.tvLessonName.setText(lessonModel.getLessonName());

        // Only a performer named exactly "Nobody" hides the name view; getPerformerName must not
        // return null or equals throws.
        holder.tvPerformerName.setVisibility(lessonModel.getPerformerName().equals("Nobody") ? View.GONE : View.VISIBLE);
        holder.tvPerformerName.setText(lessonModel.getPerformerName());

        holder.percentageProgressBar.setProgress(lessonModel.getLessonProgress());

        // Both branches set the visibility of the button and the bar, because a recycled holder
        // keeps the state of its last lesson. The container listener is replaced in both branches
        // for the same reason.
        if (lessonModel.isLocked()) {
            holder.buttonPro.setVisibility(View.VISIBLE);
            holder.percentageProgressBar.setVisibility(View.GONE);
            holder.buttonPro.setOnClickListener(onProItemClick);
            holder.lessonItemContainer.setOnClickListener(onProItemClick);
        } else {
            holder.buttonPro.setVisibility(View.GONE);
            holder.percentageProgressBar.setVisibility(View.VISIBLE);
            holder.lessonItemContainer.setOnClickListener(onItemClick);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<LessonViewModel> items) {
        this.items = items;
        // The list is kept by reference, so the caller's later edits to it show only after another
        // notify.
        notifyDataSetChanged();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, so they are ready before the first
     * onBindViewHolder.
     */
    static class EducationLessonAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPerformerPhoto) CircleImageView ivPerformerPhoto;
        @BindView(R.id.tvLessonName) AppCompatTextView tvLessonName;
        @BindView(R.id.tvPerformerName) AppCompatTextView tvPerformerName;
        @BindView(R.id.percentageProgressBar) PercentageProgressBar percentageProgressBar;
        @BindView(R.id.lessonItemContainer) ConstraintLayout lessonItemContainer;
        @BindView(R.id.buttonPro) AppCompatImageView buttonPro;

        EducationLessonAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

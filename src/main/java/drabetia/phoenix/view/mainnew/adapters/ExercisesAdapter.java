/*
 * Lists exercises as cards with dot connectors above and below, showing the name, description,
 * progress and either a duration, a percentage or a YouTube icon. The constructor asks the lessons
 * component to inject resourcesUtils, and setItems replaces the list and redraws. onBindViewHolder
 * reads one ExerciseModel per position. It picks which connector dots to show from the position
 * and sets texts, colours and background. A tap on the card passes the whole model to the
 * listener.
 */
package drabetia.phoenix.view.mainnew.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.models.view.ExerciseModel;
import drabetia.phoenix.view.mainnew.ui.DotsView;
import drabetia.phoenix.view.mainnew.ui.PercentageProgressBar;
import drabetia.phoenix.view.mainnew.utils.ResourcesUtils;

public class ExercisesAdapter extends RecyclerView.Adapter<ExercisesAdapter.ExerciseViewHolder> {

    /**
     * Null until setItems is called; getItemCount reports 0 while it is null.
     */
    private List<ExerciseModel> items;
    private final ExercisesAdapterListener listener;

    public interface ExercisesAdapterListener {
        void onExerciseClicked(ExerciseModel exercise);
    }

    /**
     * Set during construction by the lessons component and used for text colours in
     * onBindViewHolder.
     */
    @Inject ResourcesUtils resourcesUtils;

    public ExercisesAdapter(ExercisesAdapterListener listener) {
        // Injection runs first, so resourcesUtils is set before RecyclerView can call
        // onBindViewHolder.
        App.getInjectionManager().getLessonsComponent().inject(this);
        this.listener = listener;
    }

    @NonNull
    @Override
    public ExerciseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View exerciseView = LayoutInflater.from(viewGroup.getContext()).inflate
                (R.layout.item_exercise, viewGroup, false);
        return new ExerciseViewHolder(exerciseView);
    }

    @Override
    public void onBindViewHolder(@NonNull ExerciseViewHolder holder, int position) {
        if (items == null) {
            return;
        }

        final ExerciseModel exercise = items.get(position);

        holder.tvExerciseName.setText(exercise.getExerciseName());

        holder.tvExerciseDescription.setText(exercise.getExerciseDescription());

        holder.percentageProgressBar.setProgress(exercise.getExerciseProgress());

        // The first row hides its top dots and the last row hides its bottom dots. With three
        // items, row 0 shows bottom only, row 1 shows both and row 2 shows top only. With a single
        // item, position 0 matches the first branch, so its bottom dots stay visible.
        if (position == 0) {
            holder.dotsViewTop.setVisibility(View.GONE);
            holder.dotsViewBottom.setVisibility(View.VISIBLE);
        } else if (position == items.size() - 1) {
            holder.dotsViewBottom.setVisibility(View.GONE);
            holder.dotsViewTop.setVisibility(View.VISIBLE);
        } else {
            holder.dotsViewBottom.setVisibility(View.VISIBLE);
            holder.dotsViewTop.setVisibility(View.VISIBLE);
        }

        // The next exercise to do gets the grey background; every other exercise gets the dark
        // one.
        final int itemBackground = exercise.isNextExercise() ? R.drawable.bg_item_grey : R.drawable.bg_item_dark;

        // Finished exercises show progress as a percentage, so progress 75 prints "75%" because %%
        // emits a literal percent sign. Unfinished exercises show the duration unless it equals
        // either spelling of the zero value, in which case the text is cleared.
        // getExerciseDuration must not return null.
        if (exercise.isFinished()) {
            holder.tvExerciseDurationOrProgress.setText(String.format(Locale.getDefault(), "%d%%", exercise.getExerciseProgress()));
            holder.tvExerciseDurationOrProgress.setTextColor(resourcesUtils.getColor(R.color.colorYellowProgress));
        } else if (!exercise.getExerciseDuration().equals("00 s") && !exercise.getExerciseDuration().equals("00 с")) {
            holder.tvExerciseDurationOrProgress.setText(exercise.getExerciseDuration());
            holder.tvExerciseDurationOrProgress.setTextColor(resourcesUtils.getColor(R.color.colorGreySeven));
        } else {
            holder.tvExerciseDurationOrProgress.setText("");
        }

        ViewGroup.MarginLayoutParams paramsName = (ViewGroup.MarginLayoutParams) holder.tvExerciseName.getLayoutParams();

        // YouTube exercises swap the duration text for an icon and clip the description to three
        // lines with an ellipsis. Other exercises allow up to twenty lines with no ellipsis. Both
        // branches set every property, so a recycled holder does not keep the other kind's look.
        if (exercise.isYoutubeExercise()) {
            holder.ivYoutubeIcon.setVisibility(View.VISIBLE);
            holder.tvExerciseDurationOrProgress.setVisibility(View.GONE);
            holder.tvExerciseDescription.setMaxLines(3);
            holder.tvExerciseDescription.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            holder.ivYoutubeIcon.setVisibility(View.GONE);
            holder.tvExerciseDurationOrProgress.setVisibility(View.VISIBLE);
            holder.tvExerciseDescription.setMaxLines(20);
            holder.tvExerciseDescription.setEllipsize(null);
        }

        holder.tvExerciseName.setLayoutParams(paramsName);
        holder.exerciseContainer.setBackgroundResource(itemBackground);

        // The lambda captures this exercise, so the listener receives the model bound at this
        // moment.
        holder.exerciseContainer.setOnClickListener(v -> listener.onExerciseClicked(exercise));
    }

    /**
     * Sets the top margin in pixels and reapplies the params. The view's layout params must be
     * MarginLayoutParams or the cast throws.
     */
    private void setMarginsOnItem(View view, int topMarginValue) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = topMarginValue;
        view.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<ExerciseModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    static class ExerciseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvExerciseDescription) AppCompatTextView tvExerciseDescription;
        @BindView(R.id.ivYoutubeIcon) AppCompatImageView ivYoutubeIcon;
        @BindView(R.id.tvExerciseName) AppCompatTextView tvExerciseName;
        @BindView(R.id.tvExerciseDurationOrProgress) AppCompatTextView tvExerciseDurationOrProgress;
        @BindView(R.id.percentageProgressBar) PercentageProgressBar percentageProgressBar;
        @BindView(R.id.dotsViewTop) DotsView dotsViewTop;
        @BindView(R.id.dotsViewBottom) DotsView dotsViewBottom;
        @BindView(R.id.exerciseContainer) ConstraintLayout exerciseContainer;

        ExerciseViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returning the position makes every row its own view type. RecyclerView then reuses a holder
     * only for the same position and calls onCreateViewHolder for each new position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}

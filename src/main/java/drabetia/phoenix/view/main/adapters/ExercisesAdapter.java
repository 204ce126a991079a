/*
 * Lists one lesson's exercises in a RecyclerView. setExercises copies the lesson's exercises into
 * the adapter's own list. onBindViewHolder fills each row with the localized name, description and
 * average percent, and a tap posts a start event on the default EventBus. Only the row at
 * selectedPosition gets the grey background. selectNextExerciseAfter moves that selection and
 * swapData rereads the list; both redraw every row.
 */
package drabetia.phoenix.view.main.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.domain.firebase.FbExercise;
import ru.sollenix.drabetia.domain.firebase.FbLesson;
import ru.sollenix.drabetia.domain.firebase.FbText;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.settings.LocaleManager;

import drabetia.phoenix.view.eventbus.StartExerciseEvent;
import drabetia.phoenix.view.mainnew.ui.PercentageProgressBar;

/**
 * The exercises of one lesson, in the app language (English when the exercise has no text in it).
 * The selected exercise is highlighted; a tap posts StartExerciseEvent with its GUID and the next
 * one's.
 */
public class ExercisesAdapter extends RecyclerView.Adapter<ExercisesAdapter.ExerciseViewHolder> {

    private final Activity activity;
    private final List<FbExercise> exercises = new ArrayList<>();
    /**
     * Starts at the first row. swapData does not reset it, so after a shorter list it can point
     * past the end, and then no row is highlighted.
     */
    private int selectedPosition = 0;

    public ExercisesAdapter(Activity activity, FbLesson lesson) {
        this.activity = activity;
        setExercises(lesson);
    }

    /**
     * Rereads the lesson's exercises, e.g. after a finished exercise changed their statistics.
     */
    public void swapData(FbLesson lesson) {
        setExercises(lesson);
        notifyDataSetChanged();
    }

    /**
     * Selects the exercise after the one with this GUID; the last one, or an unknown GUID, keeps
     * the selection.
     */
    public void selectNextExerciseAfter(String exerciseGuid) {
        // The loop stops before the last index, so a GUID that matches only the last exercise
        // finds nothing. For example, with three exercises only indices 0 and 1 are checked, which
        // gives selectedPosition 1 or 2.
        for (int i = 0; i < exercises.size() - 1; i++) {
            if (exercises.get(i).getGuid().equals(exerciseGuid)) {
                selectedPosition = i + 1;
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * A null lesson or a null exercise list leaves the adapter empty instead of throwing.
     */
    private void setExercises(FbLesson lesson) {
        exercises.clear();
        if (lesson != null && lesson.getExercises() != null) {
            exercises.addAll(lesson.getExercises());
        }
    }

    @NonNull
    @Override
    public ExerciseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exercise, parent, false);
        return new ExerciseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExerciseViewHolder holder, int position) {
        FbExercise exercise = exercises.get(position);
        // When no text comes back for the language, the text is null and the name and description
        // are shown blank.
        FbText text = exercise.getTextByLangCode(LocaleManager.getCurrentLanguage(activity));
        holder.name.setText(text != null ? text.getName() : "");
        holder.description.setText(text != null ? text.getDescription() : "");
        // Rows without statistics show 0 percent.
        holder.progress.setProgress(exercise.getStatistic() != null ? exercise.getStatistic().getAveragePercent() : 0);
        holder.itemView.setBackgroundResource(position == selectedPosition ? R.drawable.bg_item_grey : R.drawable.bg_item_dark);
        holder.itemView.setOnClickListener(v -> {
            // The position is captured when the row is bound. The last row sends null as the next
            // GUID.
            String nextGuid = position + 1 < exercises.size() ? exercises.get(position + 1).getGuid() : null;
            EventBus.getDefault().post(new StartExerciseEvent(exercise.getGuid(), nextGuid));
        });
    }

    @Override
    public int getItemCount() {
        return exercises.size();
    }

    static class ExerciseViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView description;
        final PercentageProgressBar progress;

        ExerciseViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvExerciseName);
            description = itemView.findViewById(R.id.tvExerciseDescription);
            progress = itemView.findViewById(R.id.percentageProgressBar);
        }
    }
}

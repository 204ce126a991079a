/*
 * Lists the lesson difficulty choices as selectable items, taking the list, the background
 * drawables and the labels from an injected LessonsDifficultyUtils. selectedDifficulty decides
 * which item gets the selected background. setCurrentDifficulty changes it, rebinds every row and
 * returns that difficulty's position. A tap does not change the selection here; it only reports
 * the tapped difficulty to the listener.
 */
package drabetia.phoenix.view.mainnew.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;

import javax.inject.Inject;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.models.LessonDifficulty;
import drabetia.phoenix.view.mainnew.utils.LessonsDifficultyUtils;
import drabetia.phoenix.view.mainnew.utils.ResourcesUtils;

public class LessonsDifficultiesAdapter extends RecyclerView.Adapter<LessonsDifficultiesAdapter.LessonDifficultyViewHolder> {

    @Inject
    ResourcesUtils resourcesUtils;

    @Inject
    LessonsDifficultyUtils lessonsDifficultyUtils;

    /**
     * Taken from the parent in onCreateViewHolder and used in onBindViewHolder to resolve label
     * strings, which works because a holder is always created before it is bound.
     */
    private Context context;
    private final LessonsDifficultiesAdapterListener listener;
    /**
     * Holds a difficulty value, not a list position, and starts at 0.
     */
    private int selectedDifficulty;

    public interface LessonsDifficultiesAdapterListener {
        void onDifficultyClicked(int newDifficulty);
    }

    static class LessonDifficultyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvLessonDifficulty)
        AppCompatTextView tvLessonDifficulty;

        @BindView(R.id.ll_lesson_difficulty_container)
        LinearLayout lessonDifficultyContainer;


        public LessonDifficultyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public LessonsDifficultiesAdapter(LessonsDifficultiesAdapterListener listener) {
        // Injection runs first so that lessonsDifficultyUtils is set before RecyclerView calls
        // getItemCount or binds any row.
        App.getInjectionManager().getLessonsComponent().inject(this);
        this.listener = listener;
        this.selectedDifficulty = 0;
    }

    @NonNull
    @Override
    public LessonDifficultyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lesson_difficulty, parent, false);

        this.context = parent.getContext();

        return new LessonDifficultyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LessonDifficultyViewHolder holder, int position) {

        LessonDifficulty mLessonDifficulty = lessonsDifficultyUtils
                .getLessonsDifficulties()
                .get(position);

        // Entries whose difficulty equals selectedDifficulty get the selected drawable, and all
        // others get the unselected one.
        Drawable drawable = lessonsDifficultyUtils.getBackgroundDrawableForLessonDifficulty(mLessonDifficulty.getDifficulty() == selectedDifficulty);

        holder.lessonDifficultyContainer.setBackground(drawable);
        holder.tvLessonDifficulty.setText(context.getResources().getString(mLessonDifficulty.getStringRes()));

        holder.lessonDifficultyContainer.setOnClickListener(view -> {
            listener.onDifficultyClicked(mLessonDifficulty.getDifficulty());
        });

    }

    @Override
    public int getItemCount() {
        return lessonsDifficultyUtils.getLessonsDifficulties().size();
    }

    /**
     * Because the whole list is rebound, both the old and the new selection redraw. The return
     * value is the list index of the first entry with the given difficulty, found with indexOf:
     * with entries of difficulty 0, 1 and 2, passing 2 returns 2. If no entry matches, getAsInt
     * throws, so the value must come from that list.
     */
    public int setCurrentDifficulty(int difficulty) {
        selectedDifficulty = difficulty;
        notifyDataSetChanged();
        return Stream.of(lessonsDifficultyUtils.getLessonsDifficulties())
                .filter(lessonDifficulty -> lessonDifficulty.getDifficulty() == difficulty)
                .findFirst()
                .mapToInt(lessonDifficulty -> lessonsDifficultyUtils.getLessonsDifficulties().indexOf(lessonDifficulty))
                .getAsInt();
    }
}

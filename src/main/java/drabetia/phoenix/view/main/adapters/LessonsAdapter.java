/*
 * Feeds a RecyclerView from a list of LessonTab rows. Each row's LessonType becomes an integer
 * view type, which selects the card to inflate and the binding code to run. Lesson cards show
 * name, difficulty, cover image and progress, and are dimmed with a Pro overlay when the user is
 * not paid and the feature-lock logic locks that difficulty. The other cards only react to clicks:
 * most post events on the default EventBus, while the more-songs button opens a store listing.
 * getItemViewType, onCreateViewHolder and onBindViewHolder have to agree on the numbers 1 to 6.
 */
package drabetia.phoenix.view.main.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.timqi.sectorprogressview.SectorProgressView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ru.sollenix.drabetia.domain.firebase.FbLesson;
import ru.sollenix.drabetia.domain.firebase.FbLessonDifficulty;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.AnalyticEvents;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.DrabetiaFeatureLockLogic;
import drabetia.phoenix.view.eventbus.AddLessonsEvent;
import drabetia.phoenix.view.eventbus.DeleteCourseEvent;
import drabetia.phoenix.view.eventbus.OpenLessonEvent;
import drabetia.phoenix.view.eventbus.SuggestSongEvent;
import drabetia.phoenix.view.mainnew.utils.GlideApp;

public class LessonsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Sent in DeleteCourseEvent when the delete-course button is clicked.
     */
    private final String courseName;
    /**
     * The caller's list is stored as given, and getItemCount and binding read it on each call.
     */
    private List<LessonTab> lessonTabs;

    /**
     * Starts false, so overlays appear on locked difficulties until setPaid(true) is called.
     */
    private boolean isPaid = false;

    public LessonsAdapter(List<LessonTab> lessonTabs, String courseName) {
        this.lessonTabs = lessonTabs;
        this.courseName = courseName;
    }

    /**
     * Only cards bound after this call see the new value; rows already on screen keep their
     * overlay until they are rebound.
     */
    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reverses getItemViewType: 1 lesson, 2 suggest song, 3 coming soon, 4 more songs, 5 add
        // lessons, 6 delete course.
        switch (viewType) {
            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_lesson, parent, false);
                return new LessonViewHolder(view);
            }
            case 2: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_suggest_song, parent, false);
                return new SuggestSongViewHolder(v);
            }
            case 3: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_comming_soon, parent, false);
                // The coming-soon card has no views to bind, so a plain anonymous ViewHolder is
                // enough.
                return new RecyclerView.ViewHolder(v) {
                };
            }
            case 4: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_more_songs, parent, false);
                return new MoreSongsViewHolder(v) {
                };
            }
            case 5: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_add_lessons, parent, false);
                return new AddLessonsViewHolder(v) {
                };
            }
            case 6: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_delete_course, parent, false);
                return new DeleteCourseViewHolder(v) {
                };
            }
            // Other numbers fall back to the lesson card, though getItemViewType only returns 1 to
            // 6.
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_lesson, parent, false);
                return new LessonViewHolder(view);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // The switch uses the holder's own view type, so each cast below matches the class created
        // in onCreateViewHolder.
        switch (viewHolder.getItemViewType()) {
            case 1:
                // Type 1 rows need a non-null FbLesson, because it is dereferenced right away.
                FbLesson l = lessonTabs.get(position).getLesson();
                LessonViewHolder holder = (LessonViewHolder) viewHolder;

                holder.tvLessonName.setText(l.lessonName(App.context()));
                // A missing difficulty counts as 2, the same default the lock check below uses, so
                // the label and the overlay agree.
                FbLessonDifficulty diff = FbLessonDifficulty.getDifficultyByNumber(l.getDifficulty() != null ? l.getDifficulty() : 2);
                holder.tvLessonDifficulty.setText(diff.getDifficultyString(App.context()));

                GlideApp.with(holder.ivPerformerPhoto)
                        .load(l.getPhotoResource())
                        .placeholder(App.getInstance().getResources().getDrawable(R.drawable.ic_disk))
                        .into(holder.ivPerformerPhoto);


                // Only exactly 100 swaps the sector gauge for the finish image; 99.5, for example,
                // still shows the gauge filled to 99.5.
                float progress = l.getLessonProgressInPercents();
                if (progress == 100) {
                    holder.spvProgress.setVisibility(View.INVISIBLE);
                    holder.spvProgressFinish.setVisibility(View.VISIBLE);
                } else {
                    // Both views are set in each branch because a recycled holder may still show
                    // the other state.
                    holder.spvProgress.setVisibility(View.VISIBLE);
                    holder.spvProgressFinish.setVisibility(View.INVISIBLE);
                    holder.spvProgress.setPercent(progress);
                }

                // If getInstance returns null, the lesson counts as unlocked and the overlay is
                // hidden.
                DrabetiaFeatureLockLogic featureLockLogic = DrabetiaFeatureLockLogic.getInstance();

                // With isPaid false and difficulty 3 among the locked levels, the overlay shows;
                // with isPaid true the lock logic is not consulted at all.
                if (!isPaid && featureLockLogic != null && featureLockLogic.isLessonLocked(l.getDifficulty() != null ? l.getDifficulty() : 2)) {
                    Log.d("PRO_PROBLEM", "DIF " + "isPaid: " + isPaid + " " + l.getDifficulty() + " in " + featureLockLogic.getLessonLockedLevels());
                    holder.proShadow.setVisibility(View.VISIBLE);
                } else {
                    Log.d("PRO_PROBLEM", "DIF " + "isPaid: " + isPaid + " " + l.getDifficulty() + " not in "
                            + (featureLockLogic != null ? featureLockLogic.getLessonLockedLevels() : null));
                    holder.proShadow.setVisibility(View.GONE);
                }

                // The listener is replaced on every bind, so a recycled card opens the lesson now
                // at this position, using the l captured here.
                holder.rlOpenLesson.setOnClickListener(view -> EventBus.getDefault().post(new OpenLessonEvent(l.getGuid(), l.getDifficulty())));
                break;
            case 2:
                LessonTab suggestSongTab = lessonTabs.get(position);

                SuggestSongViewHolder suggestSongViewHolder = (SuggestSongViewHolder) viewHolder;
                // The badge follows the tab's flag, which a caller can change through
                // getSuggestSongTab before a rebind.
                if (!suggestSongTab.isNeedToShowPro())
                    suggestSongViewHolder.imagePro.setVisibility(View.GONE);
                else
                    suggestSongViewHolder.imagePro.setVisibility(View.VISIBLE);

                suggestSongViewHolder.suggestSongButton.setOnClickListener((view) -> EventBus.getDefault().post(new SuggestSongEvent()));
                break;
            // Coming-soon cards are static, so there is nothing to bind.
            case 3:
                break;
            case 4:
                MoreSongsViewHolder moreSongsViewHolder = (MoreSongsViewHolder) viewHolder;
                // The store page is opened with the button's own context.
                moreSongsViewHolder.btnMoreSongs.setOnClickListener((view) -> openKaraokeInMarket(moreSongsViewHolder.btnMoreSongs.getContext()));
                break;
            case 5:
                AddLessonsViewHolder addLessonsViewHolder = (AddLessonsViewHolder) viewHolder;
                addLessonsViewHolder.btnAddLessons.setOnClickListener((view) -> EventBus.getDefault().post(new AddLessonsEvent()));
                break;
            case 6:
                DeleteCourseViewHolder deleteCourseHolder = (DeleteCourseViewHolder) viewHolder;
                deleteCourseHolder.btnDeleteCourse.setOnClickListener((view) -> EventBus.getDefault().post(new DeleteCourseEvent(courseName)));
                break;
        }
    }

    /**
     * Tries the store app's market scheme first and falls back to the web page for the same
     * listing when no activity handles it. The analytics event follows either path, but an
     * exception from the fallback launch propagates and skips it.
     */
    private void openKaraokeInMarket(Context context){

        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=ru.sollenix.drabetia.karaoke&referrer=vocaberrymain")));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=ru.sollenix.drabetia.karaoke&referrer=vocaberrymain")));
        }

        AnalyticEvents.getInstance().sendLinkToKaraokeClickedEvent();

    }

    @Override
    public int getItemViewType(int position) {

        // LESSON falls through to the default branch and yields 1.
        LessonType lessonType = lessonTabs.get(position).getLessonType();
        switch (lessonType) {
            case COMING_SOON:
                return 3;
            case SUGGEST_SONG:
                return 2;
            case MORE_SONGS:
                return 4;
            case ADD_LESSONS:
                return 5;
            case DELETE_COURSE:
                return 6;
            default:
                return 1;
        }
    }

    @Override
    public int getItemCount() {
        return lessonTabs.size();
    }

    public LessonTab getSuggestSongTab() {
        // Stream.ofNullable gives an empty stream for a null list, so the result is null in that
        // case and when no SUGGEST_SONG row exists; with several such rows, the first in list
        // order is returned.
        return Stream.ofNullable(lessonTabs).filter(LessonTab::isSuggestSong).findFirst().orElse(null);
    }

    /**
     * Holds the lesson card's views. ButterKnife.bind fills the annotated fields through
     * LessonsAdapter$LessonViewHolder_ViewBinding, which assigns them directly, so they must not
     * be private.
     */
    static class LessonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivPerformerPhoto)
        ImageView ivPerformerPhoto;

        @BindView(R.id.tvLessonName)
        TextView tvLessonName;

        @BindView(R.id.tvLessonDifficulty)
        TextView tvLessonDifficulty;

        @BindView(R.id.spvProgress)
        SectorProgressView spvProgress;

        @BindView(R.id.spvProgressFinish)
        ImageView spvProgressFinish;

        @BindView(R.id.rlOpenLesson)
        RelativeLayout rlOpenLesson;

        @BindView(R.id.proShadow)
        FrameLayout proShadow;

        LessonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the suggest-song button and the Pro badge that onBindViewHolder shows or hides.
     */
    static class SuggestSongViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imagePro)
        AppCompatImageView imagePro;

        @BindView(R.id.suggestSongButton)
        LinearLayout suggestSongButton;

        SuggestSongViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the button that opens the store listing.
     */
    static class MoreSongsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btnMoreSongs)
        LinearLayout btnMoreSongs;

        MoreSongsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the button that posts AddLessonsEvent.
     */
    static class AddLessonsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btnAddLessons)
        LinearLayout btnAddLessons;

        public AddLessonsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the button that posts DeleteCourseEvent with the adapter's course name.
     */
    static class DeleteCourseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btnDeleteCourse)
        LinearLayout btnDeleteCourse;

        public DeleteCourseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

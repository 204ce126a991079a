/*
 * Shows a row of lesson cards in a RecyclerView. The cards start as shimmering placeholders and
 * switch to real content once update supplies loaded models. The adapter keeps one isLoaded flag
 * shared by every row. onBindViewHolder passes that flag, the item, its position and the listener
 * to LessonsHolder.bind, which sets the margins, shimmer state, visibility and click target. Once
 * loaded, a card whose difficulty is -1 calls onSignLesson when tapped, and any other card calls
 * onLessonClicked with its difficulty.
 */
package drabetia.phoenix.view.mainnew.adapters;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.phoenix.databinding.LessonItemBinding;

import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.base.BaseAdapter;
import drabetia.phoenix.view.mainnew.models.LessonModel;

public class LessonsAdapter extends BaseAdapter<LessonModel, LessonsAdapter.LessonsHolder> {

    /**
     * False until the first update call, so whatever items the constructor received are drawn as
     * placeholders; nothing in this class sets it back to false.
     */
    private boolean isLoaded = false;
    private final LessonsAdapterListener listener;

    public LessonsAdapter(List<LessonModel> items, LessonsAdapterListener listener) {
        super(items);
        this.listener = listener;
    }

    /**
     * Callbacks fired from a card's click listener, which bind installs only when the adapter is
     * loaded.
     */
    public interface LessonsAdapterListener {
        void onSignLesson();
        void onLessonClicked(int lessonDifficulty);
    }

    @Override
    public LessonsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LessonItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.lesson_item, viewGroup, false);

        return new LessonsHolder(binding);
    }

    @Override
    public void onBindViewHolder(LessonsHolder lessonsHolder, int i) {
        LessonModel lessonModel = getItem(i);
        // A difficulty of -1 marks the sign-up lesson card
        lessonsHolder.bind(lessonModel.getDifficulty() == -1, isLoaded, i, lessonModel, listener);
    }

    /**
     * Replaces the held items in place and marks the adapter loaded, then rebinds every row so
     * placeholders turn into content; an empty list leaves no rows at all.
     */
    public void update(List<LessonModel> models) {
        isLoaded = true;
        getItems().clear();
        getItems().addAll(models);
        notifyDataSetChanged();
    }

    public static class LessonsHolder extends RecyclerView.ViewHolder {
        public LessonItemBinding binding;

        LessonsHolder(LessonItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Holders are recycled, so margins, shimmer state and view visibility are set on every
         * call instead of relying on what an earlier position left behind.
         */
        public void bind(boolean isSignUpLesson, boolean isLoaded, int position, LessonModel model, LessonsAdapterListener listener) {
            switch (position) {
                case 0:
                    // Position 0 gets a 16dp leading margin and the last level (position 5) a 16dp
                    // trailing margin. Every other position gets only an 8dp trailing gap.
                    setMargins(binding.containerView, 16, 0, 8, 0);
                    break;

                case 5:
                    setMargins(binding.containerView, 0, 0, 16, 0);
                    break;

                default:
                    setMargins(binding.containerView, 0, 0, 8, 0);
                    break;
            }

            // Stopping the shimmer on loaded rows matters because a recycled holder may still be
            // animating from an earlier placeholder binding.
            if (!isLoaded) {
                binding.shimmerLayout.startShimmerAnimation();
            } else {
                binding.shimmerLayout.stopShimmerAnimation();
            }

            // INVISIBLE rather than GONE keeps each view's space, so a card does not change size
            // between states; the placeholder card is visible exactly when the content views are
            // hidden.
            binding.tvTitle.setVisibility(isLoaded ? View.VISIBLE : View.INVISIBLE);
            binding.ivArtist.setVisibility(isLoaded ? View.VISIBLE : View.INVISIBLE);
            binding.tvLessonsCount.setVisibility(isLoaded ? View.VISIBLE : View.INVISIBLE);
            binding.card.setVisibility(!isLoaded ? View.VISIBLE : View.INVISIBLE);

            if (isLoaded) {
                binding.tvTitle.setText(model.getTitle());
                binding.ivArtist.setImageResource(model.getImageBackground());
                if (isSignUpLesson) {
                    // The sign-up card shows no lesson count, so the count view made visible just
                    // above is hidden again here.
                    binding.tvLessonsCount.setVisibility(View.INVISIBLE);
                    binding.containerView.setOnClickListener(view -> listener.onSignLesson());
                } else {
                    binding.tvLessonsCount.setVisibility(View.VISIBLE);
                    binding.tvLessonsCount.setText(model.getLessonsCount());
                    binding.tvLessonsCount.setAlpha(0.4f);
                    binding.containerView.setOnClickListener(view -> listener.onLessonClicked(model.getDifficulty()));
                }
            } else {
                // A placeholder takes the model's colour when it has one; with a null colour the
                // card keeps whatever background it already had.
                Integer color = model.getColor();
                if (color != null) {
                    binding.card.setCardBackgroundColor(color);
                }
            }
        }
    }

    /**
     * Only views whose layout params support margins are changed, and the rest are left untouched;
     * requestLayout makes the new margins take effect.
     */
    private static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(convertDpToPixel(l, App.getInstance()),
                    convertDpToPixel(t, App.getInstance()),
                    convertDpToPixel(r, App.getInstance()),
                    convertDpToPixel(b, App.getInstance()));
            v.requestLayout();
        }
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline and truncates toward zero: at 480 dpi the
     * factor is 3, so 16dp becomes 48px and 8dp becomes 24px, while at 240 dpi 8dp becomes 12px.
     */
    private static int convertDpToPixel(float dp, Context context) {
        return (int) (dp * ((float) context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }
}

/*
 * Backs a ViewPager with one card per list entry: instantiateItem inflates a card, fills its title
 * and description from the feature's string resources, adds it to the container and returns the
 * card itself as the page key. isViewFromObject then matches that key by identity, and destroyItem
 * removes the same view. The list is kept by reference, and its size sets the page count.
 */
package ru.sollenix.drabetia.view.game.dialog.subscription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import ru.sollenix.drabetia.sharedlibrary.R;
import ru.sollenix.drabetia.view.eventbus.ProFeatures;

/**
 * One card per pro feature, in list order: its name and what it gives.
 */
public class LayoutPagerAdapter extends PagerAdapter {

    private final List<ProFeatures> proFeatures;

    public LayoutPagerAdapter(List<ProFeatures> proFeatures) {
        this.proFeatures = proFeatures;
    }

    @Override
    public int getCount() {
        return proFeatures.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false so the card is added to the container only once, by the
        // addView call below.
        View card = LayoutInflater.from(container.getContext()).inflate(R.layout.item_pro_feature_card, container, false);
        ProFeatures feature = proFeatures.get(position);
        ((TextView) card.findViewById(R.id.txt_pro_feature_title)).setText(titleOf(feature));
        ((TextView) card.findViewById(R.id.txt_pro_feature_description)).setText(descriptionOf(feature));
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private static int titleOf(ProFeatures feature) {
        switch (feature) {
            case WITHOUT_AD:
                return R.string.pro_feature_without_ad;
            case LISTEN_RESULT:
                return R.string.pro_feature_listen_result;
            case REWIND:
                return R.string.pro_feature_rewind;
            case SUGGEST_SONG:
                return R.string.pro_feature_suggest_song;
            case CHANGE_TONALITY:
                return R.string.pro_feature_change_tonality;
            // ALL_LESSONS lands here, as would any other constant without its own case, so it gets
            // the all-lessons title.
            default:
                return R.string.pro_feature_all_lessons;
        }
    }

    /**
     * Has the same case order as titleOf, so a card's title and description name the same feature.
     */
    private static int descriptionOf(ProFeatures feature) {
        switch (feature) {
            case WITHOUT_AD:
                return R.string.pro_feature_without_ad_description;
            case LISTEN_RESULT:
                return R.string.pro_feature_listen_result_description;
            case REWIND:
                return R.string.pro_feature_rewind_description;
            case SUGGEST_SONG:
                return R.string.pro_feature_suggest_song_description;
            case CHANGE_TONALITY:
                return R.string.pro_feature_change_tonality_description;
            default:
                return R.string.pro_feature_all_lessons_description;
        }
    }
}

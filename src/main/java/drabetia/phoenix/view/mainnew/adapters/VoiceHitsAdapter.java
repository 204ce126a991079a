/*
 * Shows VoiceHitsModel items as cards, each with a grayscale YouTube thumbnail, a saved percent
 * label looked up by guId in SharedPrefs, and a pro icon on locked items. Locked cards send taps
 * to onProClick with a performer-and-description string. Unlocked cards send taps to onItemClick
 * with the root view and position. The constructor injects sharedPrefs before any bind can read
 * it.
 */
package drabetia.phoenix.view.mainnew.adapters;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;

import javax.inject.Inject;

import ru.sollenix.drabetia.domain.firebase.VoiceHitsModel;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.phoenix.databinding.VoiceHitItemBinding;

import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.base.BaseAdapter;
import drabetia.phoenix.view.mainnew.models.ChangedSongTotalPercent;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public class VoiceHitsAdapter extends BaseAdapter<VoiceHitsModel, VoiceHitsAdapter.VoiceHitsHolder> {

    /**
     * Holds the saved per-song percents that getSharedPercent reads on every bind.
     */
    @Inject
    SharedPrefs sharedPrefs;

    public VoiceHitsAdapter(BaseAdapter.OnItemClickListener itemClickListener) {
        App.getInjectionManager().getLessonsComponent().inject(this);
        setItemClickListener(itemClickListener);
    }

    @Override
    public VoiceHitsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VoiceHitItemBinding voiceHitItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.voice_hit_item, parent, false);
        return new VoiceHitsHolder(voiceHitItemBinding);
    }

    @Override
    public void onBindViewHolder(VoiceHitsHolder holder, int position) {
        VoiceHitsModel voiceHitItem = getItem(position);
        holder.binding.setVoiceHitItem(voiceHitItem);

        // Performer "A" and description "B" give the label "A B". The second lambda passes the
        // position as it was at bind time.
        View.OnClickListener containerClickListener = v -> getItemClickListener().onProClick(voiceHitItem.getPerformer() + " " + voiceHitItem.getDescription());
        View.OnClickListener btnClickListener = v -> getItemClickListener().onItemClick(holder.binding.getRoot(), position);

        if (voiceHitItem.isLocked()) {
            holder.binding.ivPro.setVisibility(View.VISIBLE);
            // The pro icon and the card share one handler, so a tap on either calls onProClick.
            holder.binding.ivPro.setOnClickListener(containerClickListener);
            holder.binding.card.setOnClickListener(containerClickListener);
        } else {
            // INVISIBLE rather than GONE keeps the icon's layout space. The icon must be reset
            // here because a recycled holder may come from a locked item.
            holder.binding.ivPro.setVisibility(View.INVISIBLE);
            holder.binding.card.setOnClickListener(btnClickListener);
        }

        loadBlackAndWhiteImage(holder, voiceHitItem);
        setSongTotalPercent(voiceHitItem, holder);
    }

    /**
     * Requests maxresdefault with mqdefault as a thumbnail request shown until it arrives. A
     * zero-saturation ColorMatrix on the view grays whichever image is drawn.
     */
    private void loadBlackAndWhiteImage(VoiceHitsHolder holder, VoiceHitsModel voiceHitItem) {
        Glide.with(holder.binding.ivCourseFromScratch)
                .load(getImgFromYoutubeLink(voiceHitItem.getYoutubeLink(), "maxresdefault"))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .thumbnail(Glide.with(holder.binding.ivCourseFromScratch)
                        .load(getImgFromYoutubeLink(voiceHitItem.getYoutubeLink(), "mqdefault")))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(holder.binding.ivCourseFromScratch);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        holder.binding.ivCourseFromScratch.setColorFilter(filter);
    }

    private void setSongTotalPercent(VoiceHitsModel voiceHitItem, VoiceHitsHolder holder) {
        String percent = getSharedPercent(voiceHitItem);
        // A stored "0" and a missing entry both give an empty label, while "75" becomes "75%". The
        // text is set in both branches so a recycled holder drops the previous label.
        if (!percent.equals("0")) {
            String resultText = String.format("%s%%", percent);
            holder.binding.tvResult.setText(resultText);
        } else {
            holder.binding.tvResult.setText("");
        }
    }

    /**
     * Returns the stored string for the item's guId, or "0" when prefs hold no map or lack the
     * key. The value is never parsed as a number.
     */
    private String getSharedPercent(VoiceHitsModel voiceHitItem) {
        ChangedSongTotalPercent percents = sharedPrefs.getSongTotalPercent();
        if (percents != null) {
            HashMap<String, String> percentMap = percents.getHashMap();
            if (percentMap.containsKey(voiceHitItem.getGuId())) {
                if (percentMap.get(voiceHitItem.getGuId()).equals("0")) {
                    return "0";
                } else {
                    return percentMap.get(voiceHitItem.getGuId());
                }
            }
        }

        return "0";
    }

    /**
     * Fills the slots in order, so youtubeLink must be the bare video id: id "abc" with
     * "mqdefault" ends the path in vi/abc/mqdefault.jpg.
     */
    private String getImgFromYoutubeLink(String youtubeLink, String resolution) {
        return String.format("http://img.youtube.com/vi/%s/%s.jpg", youtubeLink, resolution);
    }


    /**
     * Keeps the inflated binding so onBindViewHolder reaches the views directly.
     */
    class VoiceHitsHolder extends RecyclerView.ViewHolder {
        VoiceHitItemBinding binding;

        VoiceHitsHolder(VoiceHitItemBinding voiceHitItemBinding) {
            super(voiceHitItemBinding.getRoot());
            this.binding = voiceHitItemBinding;
        }
    }
}

/*
 * Shows a list of tonalities with integer offsets for a custom spinner, one row per (Tonality,
 * offset) pair. The row that matches currentItem, as judged by MyTonalitySpinner.isTonalityEquals,
 * gets the highlight background and an up arrow. Rows whose offset is a multiple of 12 get a
 * distinct name colour. Tapping a row reports its pair and its position to the listener.
 */
package drabetia.phoenix.view.mainnew.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.sollenix.drabetia.domain.music.Tonality;
import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.mainnew.helpers.view.MyTonalitySpinner;

public class MySpinnerListAdapter extends RecyclerView.Adapter<MySpinnerListAdapter.AdapterViewHolder> {

    public interface MySpinnerAdapterListener {
        void onElementClicked(Pair<Tonality, Integer> tonalityPair, int position);
        void onOffsetChangeListener(int newOffset);
    }

    static class AdapterViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView tvTonalityName;
        AppCompatTextView tvDifference;
        AppCompatImageView ivBtnUp;
        View view;

        AdapterViewHolder(View view) {
            super(view);
            this.view = view;
            tvTonalityName = view.findViewById(R.id.tvTonalityName);
            tvDifference = view.findViewById(R.id.tvDifference);
            ivBtnUp = view.findViewById(R.id.iv_btn_up);
        }

        /**
         * Both highlight checks use the same comparison, so the background and the arrow always
         * agree.
         */
        public void bind(Pair<Tonality, Integer> tonalityPair, Pair<Tonality, Integer> currentItem, Context context, MySpinnerAdapterListener listener, int position) {
            view.setBackgroundColor(ContextCompat.getColor(context, MyTonalitySpinner.isTonalityEquals(tonalityPair, currentItem)?R.color.spinner_background:R.color.color_tv_your_score));
            ivBtnUp.setVisibility(MyTonalitySpinner.isTonalityEquals(tonalityPair, currentItem)?View.VISIBLE:View.GONE);
            // The displayed name joins the two string resources from the tonality's
            // resourceIdPair, with no separator between them.
            String tonalityName = context.getResources().getString(tonalityPair.first.resourceIdPair().first) + context.getResources().getString(tonalityPair.first.resourceIdPair().second);
            tvTonalityName.setText(tonalityName);
            // Only positive offsets get an explicit plus sign: 3 shows as "+3", while 0 shows as
            // "0" and -2 as "-2".
            if (tonalityPair.second > 0) {
                tvDifference.setText(String.format("+%s", tonalityPair.second));
            } else {
                tvDifference.setText(String.valueOf(tonalityPair.second));
            }
            // Java's remainder keeps the sign but is still 0 for -12, so 0, 12, -12 and 24 all
            // take the highlight name colour while 5 or -7 do not; the difference colour is the
            // same in both branches.
            if(tonalityPair.second % 12 == 0) {
                tvTonalityName.setTextColor(ContextCompat.getColor(context, R.color.colorCurrentTick));
                tvDifference.setTextColor(ContextCompat.getColor(context, R.color.colorTextBrightTransparency));
            } else {
                tvTonalityName.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                tvDifference.setTextColor(ContextCompat.getColor(context, R.color.colorTextBrightTransparency));
            }

            view.setOnClickListener(v -> listener.onElementClicked(tonalityPair, position));

        }
    }



    private final Context context;
    /**
     * Kept by reference, not copied, so changes to the caller's list show on the next bind, and
     * getItemCount reads its size each time.
     */
    private final List<Pair<Tonality, Integer>> values;
    private final MySpinnerAdapterListener listener;
    private Pair<Tonality, Integer> currentItem;

    public MySpinnerListAdapter(Context context,  List<Pair<Tonality, Integer>> values, MySpinnerAdapterListener listener) {
        this.context = context;
        this.values = values;
        this.listener = listener;
    }

    @NonNull
    @Override
    public AdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with the context given to the constructor rather than the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.my_tonality_spinner_element_layout, parent, false);

        return new AdapterViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets its own view type, so its holder is recycled apart from the others even
        // though both types inflate the same layout.
        if(position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterViewHolder holder, int position) {
        holder.bind(values.get(position), currentItem, context, listener, position);
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their old highlight until they
     * are rebound.
     */
    public void setCurrentItem(Pair<Tonality, Integer> currentItem) {
        this.currentItem = currentItem;
    }
}

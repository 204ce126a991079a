/*
 * Holds one lyric row view and colors its highlighted part. The constructor sets the normal text
 * color and the minimum height passed in by the adapter. bind rebuilds the text as a new spannable
 * each time, coloring characters from the item's start index up to, but not including, its end
 * index in white.
 */
package drabetia.phoenix.view.game;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.App;

public class KaraokeTextVH extends RecyclerView.ViewHolder {

    private TextView itemTxtRowText;
    private FrameLayout item;
    private int highlightedTextColor;
    private ForegroundColorSpan foregroundColorSpan;

    public KaraokeTextVH(View itemView, int height) {
        super(itemView);
        itemTxtRowText = itemView.findViewById(R.id.item_txt_row_text);
        itemTxtRowText.setTextColor(App.getInstance().getResources().getColor(R.color.colorKaraokeText));
        itemTxtRowText.setMinHeight(height);
        item = itemView.findViewById(R.id.item);

        highlightedTextColor = App.getInstance().getResources().getColor(com.appodeal.ads.R.color.white);

        // One span object per holder is reused across binds, and each bind attaches it to a fresh
        // SpannableString.
        foregroundColorSpan = new ForegroundColorSpan(highlightedTextColor);
    }

    public void bind(KaraokeTextAdapter.ItemKaraokeText itemKaraokeText, boolean isNotBody) {
        String   s          = itemKaraokeText.getLine();
        final Spannable    spannableString = new SpannableString(s);
        // Start and end must lie within the line, with start not above end, or setSpan throws;
        // equal indexes color nothing.
        spannableString.setSpan(foregroundColorSpan, itemKaraokeText.getStartIndex(), itemKaraokeText.getEndIndex(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        itemTxtRowText.setText(spannableString, TextView.BufferType.SPANNABLE);
    }
}

/*
 * Shows timed karaoke lyric rows in a RecyclerView and tracks how much of each row is highlighted
 * at a playback time. The constructor copies every TextRow into an ItemKaraokeText holding its
 * text and its start and end milliseconds. getPositionByCurrentMS finds the row being sung, or the
 * next row during a gap, and sets that row's highlight end. It marks earlier rows fully
 * highlighted and later rows empty, then returns the position; views show the new indexes only
 * once they are bound again. Each row's minimum height is the parent's height divided by
 * countItems.
 */
package drabetia.phoenix.view.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.drabetia.domain.text.KaraokeText;
import ru.sollenix.drabetia.domain.text.TextRow;
import ru.sollenix.drabetia.phoenix.R;

public class KaraokeTextAdapter extends RecyclerView.Adapter<KaraokeTextVH> {

    private Context context;
    private KaraokeText karaokeText;

    /**
     * Number of rows meant to fit in the parent's height. A value of zero would make the division
     * in onCreateViewHolder throw.
     */
    private int countItems = 4;
    private List<TextRow> allRows;
    private List<ItemKaraokeText> list;

    public KaraokeTextAdapter(KaraokeText karaokeText, int countItems) {
        this.karaokeText = karaokeText;
        this.countItems = countItems;
        list = new ArrayList<>();

        // A null row list is treated as no rows, so the adapter then shows nothing.
        allRows = this.karaokeText.getAllRows();
        if (allRows == null) allRows = new ArrayList<>();

        for (TextRow row : allRows) {
            list.add(new ItemKaraokeText(row.text(), 0, 0, row.getStartTimeMs(), row.getEndTimeMs()));
        }
    }

    @Override
    public KaraokeTextVH onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_txt_row_song, parent, false);
        // For example, a parent 800 pixels tall with countItems 4 gives each row a minimum height
        // of 200 pixels.
        return new KaraokeTextVH(view, parent.getHeight() / countItems);
    }

    @Override
    public void onBindViewHolder(KaraokeTextVH holder, int position) {
        // True only for the last row, and only when there is more than one row.
        boolean isNotBody = position != 0 && list.size() - 1 == position;
        holder.bind(list.get(position), isNotBody);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns -1 when currentMS lies neither inside a row nor in a gap between two consecutive
     * rows, as before the first row or after the last.
     */
    public int getPositionByCurrentMS(long currentMS) {
        resetProgressAllText(currentMS);

        String line = null;
        int end = 0;
        for (TextRow row : allRows) {
            // The first row containing currentMS wins. end becomes the length of that row's text
            // sung so far, or stays 0 if getLineText returns null.
            if (row.hasMs(currentMS)) {
                line = row.text();
                String lineText = row.getLineText(currentMS);
                if (lineText != null) end = lineText.length();
                break;
            }
        }

        int        resPosition    = -1;
        if (line == null) {
            // Between rows: pick the row that starts after the one that just ended
            for (ItemKaraokeText item : list) {
                int        index    = list.indexOf(item);
                int        nextIndx = index + 1;
                ItemKaraokeText nextItem = null;

                if (nextIndx < list.size()) nextItem = list.get(nextIndx);

                // For example, with rows ending at 5000 and starting at 6000, a time of 5500 picks
                // the second row and leaves that row's own highlight unchanged.
                if (isEndLine(item, nextItem, currentMS)) {
                    resPosition = list.indexOf(nextItem);
                    break;
                }
            }

            // Past the end of the last row: every row is fully highlighted.
            if (resPosition < 0 && !list.isEmpty() && list.get(list.size() - 1).endTime < currentMS) {
                for (ItemKaraokeText item : list) {
                    item.setEndIndex(item.getLine().length());
                }
            }

        } else {
            for (ItemKaraokeText item : list) {
                int index = list.indexOf(item);

                // Matching by both text and time means a repeated lyric line picks the copy whose
                // time span holds currentMS.
                if (item.getLine().equals(line) && isHasMs(item, currentMS)) {
                    item.setEndIndex(end);
                    resPosition = index;
                    break;
                }
            }

        }

        // Rows before the chosen one become fully highlighted and rows after it unhighlighted;
        // when the result is -1, nothing changes here.
        if (resPosition >= 0) {
            for (int i = resPosition - 1; i >= 0; i--) {
                ItemKaraokeText item = list.get(i);
                item.setEndIndex(item.getLine().length());
            }

            for (int i = resPosition + 1; i < list.size(); i++) {
                ItemKaraokeText item = list.get(i);
                item.setEndIndex(0);
            }
        }
        return resPosition;
    }

    /**
     * Both bounds are inclusive.
     */
    boolean isHasMs(ItemKaraokeText item, long ms) {
        return item.startTime <= ms && item.endTime >= ms;
    }

    boolean isEndLine(ItemKaraokeText item, ItemKaraokeText nextItem, long ms) {
        // Both bounds are inclusive here too, but a time equal to a row's end is found by the row
        // search first, so this gap path is not reached for it.
        return item != null && nextItem != null && item.endTime <= ms && nextItem.startTime >= ms;
    }

    private void resetProgressAllText(long currentMS) {
        if (allRows == null || allRows.isEmpty()) return;

        long startMs = allRows.get(0).getStartTimeMs();

        // Before the first row starts, all highlights are cleared, so seeking back to the
        // beginning shows no progress.
        if (startMs > currentMS) {
            for (ItemKaraokeText item : list) {
                item.setEndIndex(0);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a recycled holder is only reused for the same
        // position.
        return position;
    }

    public class ItemKaraokeText {

        private String line;
        private long   startTime;
        private long   endTime;
        private int    startIndex;
        /**
         * Exclusive end of the highlighted span in line. The span starts at startIndex, which the
         * adapter's constructor always sets to 0.
         */
        private int    endIndex;

        ItemKaraokeText(String line, int startIndex, int endIndex, long startTime, long endTime) {
            this.line = line;
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public String getLine() {
            return line;
        }

        public void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public int getStartIndex() {
            return startIndex;
        }
    }

}

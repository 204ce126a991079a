/*
 * Adds spacing around RecyclerView items. Outer edges of the grid get the full space and inner
 * edges a quarter of it, so two neighbouring items sit mSpace/2 apart. The column comes from the
 * adapter position modulo the GridLayoutManager's span count, and any other layout manager counts
 * as one column.
 */
package drabetia.phoenix.view.mainnew.helpers;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public GridSpacingItemDecoration(int spaceWidth) {
        this.mSpace = spaceWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, keeps whatever offsets
        // outRect already holds.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        int totalCount = state.getItemCount();
        int spanCount;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        } else {
            spanCount = 1;
        }

        // Left and right offsets are set only for grids of two or more columns; a single column
        // gets none. For example, position 4 with 3 spans is column 1, a middle column, so it gets
        // a quarter on each side.
        if (spanCount != 1) {
            int spanIndex = position % spanCount;
            if (spanIndex == 0) {
                outRect.left = mSpace;
                outRect.right = (int) (mSpace / 4f);
            } else if (spanIndex == spanCount - 1) {
                outRect.left = (int) (mSpace / 4f);
                outRect.right = mSpace;
            } else {
                outRect.left = (int) (mSpace / 4f);
                outRect.right = (int) (mSpace / 4f);
            }
        }

        if (position < spanCount) {
            outRect.top = mSpace;
            outRect.bottom = (int) (mSpace / 4f);
        } else if (position / spanCount == (totalCount - 1) / spanCount) {
            outRect.top = (int) (mSpace / 4f);
            outRect.bottom = mSpace;
        } else {
            outRect.top = (int) (mSpace / 4f);
            outRect.bottom = (int) (mSpace / 4f);
        }
    }
}

// Stand-in for the PageIndicatorView library (com.rd), which the registry doesn't serve: a row of
// dots, one per ViewPager page, with the current page's dot filled.
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View {

    private static final int SELECTED_COLOR = 0xFF3F51B5;
    private static final int UNSELECTED_COLOR = 0xFFBDBDBD;

    private final float density = getResources().getDisplayMetrics().density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int count;
    private int selection;
    private ViewPager viewPager;
    private PagerAdapter adapter;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            readPager();
        }
    };

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selection = position;
            invalidate();
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter,
                                     @Nullable PagerAdapter newAdapter) {
            watchAdapter(newAdapter);
            readPager();
        }
    };

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Layout attributes are ignored in this stub, which always draws fixed colors, radius and gap.
     * The library reads its piv_ attributes for these.
     */
    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Follows the pager from now on: the number of its pages and the one shown. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
            viewPager.removeOnAdapterChangeListener(adapterListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            pager.addOnAdapterChangeListener(adapterListener);
        }
        watchAdapter(pager != null ? pager.getAdapter() : null);
        readPager();
    }

    private void watchAdapter(PagerAdapter newAdapter) {
        if (adapter != null) adapter.unregisterDataSetObserver(adapterObserver);
        adapter = newAdapter;
        if (adapter != null) adapter.registerDataSetObserver(adapterObserver);
    }

    private void readPager() {
        count = adapter != null ? adapter.getCount() : 0;
        selection = viewPager != null ? viewPager.getCurrentItem() : 0;
        requestLayout();
        invalidate();
    }

    private float radius() {
        return 4 * density;
    }

    private float gap() {
        return 8 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius() + Math.max(0, count - 1) * gap());
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count == 0) return;
        float rowWidth = count * 2 * radius() + (count - 1) * gap();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f + radius();
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? SELECTED_COLOR : UNSELECTED_COLOR);
            canvas.drawCircle(x, cy, radius(), paint);
            x += 2 * radius() + gap();
        }
    }
}

/*
 * Scales ViewPager cards vertically as the user swipes. It registers itself as the pager's
 * page-change listener, and on each scroll step it moves the outgoing card's height scale from 1.0
 * toward 0.9 and the incoming card's from 0.9 toward 1.0. Cards are looked up in the CardAdapter
 * by position. Page selection and enableScaling reset every card through setCurrentCardSize, which
 * runs inside a ChangeBounds transition on each card. No scaling happens while scaling is
 * disabled.
 */
package drabetia.phoenix.view.mainnew.utils;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import androidx.viewpager.widget.ViewPager;

import drabetia.phoenix.view.mainnew.adapters.CardAdapter;

public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * Offset from the previous scroll callback, compared with the new one to tell the swipe
     * direction.
     */
    private float mLastOffset = 0;
    private ViewPager mViewPager;
    private CardAdapter mAdapter;
    private boolean mScalingEnabled;
    /**
     * True until the first in-range scroll callback, which only resets card sizes instead of
     * scaling.
     */
    private boolean isFirst = true;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        mAdapter = adapter;
    }

    public void enableScaling(boolean enable) {
        // The animations run only on an actual on/off change; repeating the current setting skips
        // them but still resets sizes below.
        if (mScalingEnabled && !enable) {
            // shrink main card
            FrameLayout cardOne = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
            if (cardOne != null) {
                cardOne.animate().scaleY(1);

            }
        } else if (!mScalingEnabled && enable) {
            // grow main card
            FrameLayout cardTwo = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
            if (cardTwo != null) {
                cardTwo.animate().scaleY(1.1f);

            }
        }

        mScalingEnabled = enable;
        setCurrentCardSize(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int realCurrentPosition;
        int nextPosition;
        float realOffset;
        // A drop in offset, e.g. 0.5 then 0.3, means a swipe toward the previous page.
        boolean goingLeft = mLastOffset > positionOffset;

        // If we're going backwards, onPageScrolled receives the last position
        // instead of the current one
        if (goingLeft) {
            realCurrentPosition = position + 1;
            nextPosition = position;
            // Example: position 2 with offset 0.3 while going left gives current 3, next 2 and
            // realOffset 0.7.
            realOffset = 1 - positionOffset;
        } else {
            nextPosition = position + 1;
            realCurrentPosition = position;
            realOffset = positionOffset;
        }

        // Avoid crash on overscroll
        if (nextPosition > mAdapter.getItemCount() - 1 || realCurrentPosition > mAdapter.getItemCount() - 1) {
            return;
        }

        if (isFirst) {
            isFirst = !isFirst;
            setCurrentCardSize(0);
            return;
        }

        float baseElevation = mAdapter.getDefaultHeight();
        CardView currentCard = mAdapter.getCardViewAt(realCurrentPosition);
        if (currentCard != null) {
            if (mScalingEnabled) {
                // Going forward from position 2 at offset 0.3 gives 0.7 × 0.1 + 0.9 = 0.97 here
                // and 0.9 + 0.03 = 0.93 for the next card.
                currentCard.setScaleY((1 - realOffset) * 0.1f + 0.9f);
            }
        }

        CardView nextCard = mAdapter.getCardViewAt(nextPosition);
        if (nextCard != null) {
            if (mScalingEnabled) {
                nextCard.setScaleY(0.9f + 0.1f * realOffset);
            }
        }
        // Stored only after a full pass, so the early returns above keep the older offset for the
        // next direction check.
        mLastOffset = positionOffset;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageSelected(int position) {
        setCurrentCardSize(position);
    }

    private void setCurrentCardSize(int position) {
        int defaultHeight = mAdapter.getDefaultHeight();
        for (CardView item : mAdapter.getAllViewCards()) {
            if (item != null) {
                TransitionManager.beginDelayedTransition(item,
                        new TransitionSet().addTransition(new ChangeBounds()));
                // A card's position is its index in the adapter's card list, which is compared
                // with the selected page.
                int elementIndex = mAdapter.getAllViewCards().indexOf(item);
                if (elementIndex == position) {
                    if (mScalingEnabled) {
                        item.setScaleY(defaultHeight);
                    }
                } else {
                    if (mScalingEnabled) {
                        item.setScaleY((float) (defaultHeight * 0.9));
                    }
                }
            }
        }
    }

    @Override
    public void transformPage(View page, float position) {

    }
}

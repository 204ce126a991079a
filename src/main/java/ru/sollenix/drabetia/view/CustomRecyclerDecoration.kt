package ru.sollenix.drabetia.view

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the timer view of the current section as a sticky header above the list
 * and pushes it up when the next timer item reaches it.
 */
class CustomRecyclerDecoration(private val mListener: StickyHeaderInterface) :
    RecyclerView.ItemDecoration() {
    /**
     * Measured height of the header from the latest fixLayoutSize; getChildInContact reads it, so
     * the header must be measured first in each draw pass.
     */
    private var mStickyHeaderHeight = 0

    override fun onDrawOver(c: Canvas, parent: RecyclerView) {
        super.onDrawOver(c, parent)
        // Empty list: there is no first child, so no header is drawn.
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        // When the top view has no adapter position yet, no header is drawn for this frame.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }
        val headerPosition = mListener.getTimerPositionForItem(topChildPosition)
        val currentHeader: View = getHeaderViewForItem(headerPosition, parent)
        // The header view is measured and laid out here, so its size and bottom are valid before
        // they are used as the contact point and for drawing.
        fixLayoutSize(parent, currentHeader)
        val childInContact = getChildInContact(parent, currentHeader.bottom, headerPosition)
        if (childInContact != null) {
            // Only a timer item pushes the header up; a plain item under it leaves the header
            // pinned at the top.
            if (mListener.isTimer(parent.getChildAdapterPosition(childInContact))) {
                moveHeader(c, currentHeader, childInContact)
                return
            }
        }
        drawHeader(c, currentHeader)
    }

    private fun getHeaderViewForItem(headerPosition: Int, parent: RecyclerView): View {
        return mListener.getTimerLayout(headerPosition)
    }

    private fun drawHeader(c: Canvas, header: View) {
        c.save()
        c.translate(0f, 0f)
        header.draw(c)
        c.restore()
    }

    private fun moveHeader(c: Canvas, currentHeader: View, nextHeader: View) {
        c.save()
        // Places the header's bottom on the next timer's top. Example: header height 60, next
        // timer top 40, so the shift is -20 and the header is partly scrolled off.
        c.translate(0f, (nextHeader.top - currentHeader.height).toFloat())
        currentHeader.draw(c)
        c.restore()
    }

    /**
     * Returns the first child in layout order whose vertical span covers contactPoint, or null if
     * none does.
     */
    private fun getChildInContact(
        parent: RecyclerView,
        contactPoint: Int,
        currentHeaderPos: Int
    ): View? {
        var childInContact: View? = null
        for (i in 0 until parent.childCount) {
            var heightTolerance = 0
            val child = parent.getChildAt(i)
            //measure height tolerance with child if child is another header
            if (currentHeaderPos != i) {
                if (mListener.isTimer(parent.getChildAdapterPosition(child))) {
                    // Lengthens a timer child's bottom by the header height minus its own height.
                    // Example: header 60, child 40, so the child counts as 20 px taller.
                    heightTolerance = mStickyHeaderHeight - child.height
                }
            }
            //add heightTolerance if child top be in display area
            var childBottomPosition = 0
            // The extra height applies only while the child's top is below the list's top edge.
            childBottomPosition = if (child.top > 0) {
                child.bottom + heightTolerance
            } else {
                child.bottom
            }
            // Top is inclusive and bottom exclusive, so a child starting exactly at the contact
            // point matches.
            if (childBottomPosition > contactPoint && child.top <= contactPoint) {
                // This child overlaps the contactPoint
                childInContact = child
                break
            }
        }
        return childInContact
    }

    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        // Specs for parent (RecyclerView)
        val widthSpec: Int = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // Width is fixed to the list and height is UNSPECIFIED, so the header keeps its own
        // natural height.
        val heightSpec: Int = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        // Specs for children (headers)
        val childWidthSpec: Int = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            view.getLayoutParams().width
        )
        val childHeightSpec: Int = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            view.getLayoutParams().height
        )
        view.measure(childWidthSpec, childHeightSpec)
        val width: Int = view.getMeasuredWidth()
        mStickyHeaderHeight = view.getMeasuredHeight()
        val height: Int = mStickyHeaderHeight
        // Laid out at the origin; drawHeader and moveHeader position it by translating the canvas.
        view.layout(0, 0, width, height)
    }

    /**
     * Interface for the Sticky Header Views in RecyclerView
     */
    interface StickyHeaderInterface {
        /**
         * This method gets called by [CustomRecyclerDecoration] to fetch
         * the position of the header item in the adapter that is used for
         * (represents) item at specified position.
         * @param itemPosition int. Adapter's position of the item for which to do
         * the search of the position of the header item.
         * @return int. Position of the header item in the adapter.
         */
        fun getTimerPositionForItem(itemPosition: Int): Int

        /**
         * This method gets called by [CustomRecyclerDecoration] to get
         * view for the sticky header item.
         * @param headerPosition int. Position of the header item in the adapter.
         * @return View. The header view.
         */
        fun getTimerLayout(headerPosition: Int): View

        /**
         * This method gets called by [CustomRecyclerDecoration] to setup the header View.
         * @param header         View. Header to set the data on.
         * @param headerPosition int. Position of the header item in the adapter.
         */
        fun bindHeaderData(
            header: View,
            headerPosition: Int
        )

        /**
         * This method gets called by [CustomRecyclerDecoration] to verify
         * whether item represents a header.
         * @param itemPosition Position of the item.
         * @return true, if item at the specified adapter's position represents a header.
         */
        fun isTimer(itemPosition: Int): Boolean
    }
}

/*
 * Sets spacing around list items: 14dp below each item, 8dp on the right, 16dp left of the first
 * item and 16dp right of the last. The sizes are read once through the injected ResourcesUtils.
 */
package drabetia.phoenix.view.mainnew.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import kotlin.math.roundToInt
import ru.sollenix.drabetia.phoenix.R
import drabetia.phoenix.App

class DifficultiesItemDecoration : RecyclerView.ItemDecoration() {

    @Inject
    lateinit var resourcesUtils: ResourcesUtils

    init {
        App.getInjectionManager()
                .lessonsComponent
                .inject(this)
    }

    /**
     * These initializers run after the init block above, so resourcesUtils is already injected.
     * Moving them above the init block would read the lateinit property before it is set.
     */
    private val dp14 = resourcesUtils.getDimension(R.dimen._14dp).roundToInt()
    private val dp16 = resourcesUtils.getDimension(R.dimen._16dp).roundToInt()
    private val dp8 = resourcesUtils.getDimension(R.dimen._8dp).roundToInt()

    override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        outRect.bottom = dp14
        outRect.right = dp8

        // With a single item, position 0 gets the 16dp left offset, but its right offset stays 8dp
        // because the last-item check sits in the else branch.
        if (position == 0) {
            outRect.left = dp16
        } else {
            val adapter = parent.adapter

            if (adapter != null && position == adapter.itemCount - 1) {
                outRect.right = dp16
            } else {
                outRect.right = dp8
            }
        }
    }
}

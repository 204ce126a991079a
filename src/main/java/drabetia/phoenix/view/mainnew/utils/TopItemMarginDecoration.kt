/*
 * Adds a top offset of the _16dp dimension, rounded to whole pixels, above the first adapter item
 * only, resolving the pixel value once at construction.
 */
package drabetia.phoenix.view.mainnew.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import kotlin.math.roundToInt

import ru.sollenix.drabetia.phoenix.R

import drabetia.phoenix.App

/**
 * ItemDecorator for Recycler view.
 * Adds 16 dp space on top of the first item of the list.
 */
class TopItemMarginDecoration : RecyclerView.ItemDecoration() {
    init {
        // Injection must come first, because initializers run in declaration order and the block
        // below reads the lateinit resourcesUtils, which throws if still unset.
        App.getInjectionManager().lessonsComponent.inject(this)
    }

    private val dp16: Int
    @Inject
    lateinit var resourcesUtils: ResourcesUtils

    init {
        dp16 = resourcesUtils.getDimension(R.dimen._16dp).roundToInt()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == 0) {
            outRect.top = dp16
        }
    }
}

/*
 * Shows a row of section names and marks one of them as selected with a purple background, while
 * the rest stay grey. setSections replaces the list together with the selected index and redraws
 * every row. A tap reports the section's name and its bound position to the
 * OnSectionClickedListener given in the constructor.
 */
package drabetia.phoenix.view.mainnew.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import ru.sollenix.drabetia.phoenix.R

import drabetia.phoenix.App
import drabetia.phoenix.view.mainnew.models.SectionFromZeroViewModel
import drabetia.phoenix.view.mainnew.utils.LessonsDifficultyUtils

class SectionAdapter(private val listener: OnSectionClickedListener) : RecyclerView.Adapter<SectionAdapter.SectionViewHolder>() {

    interface OnSectionClickedListener {
        fun onSectionClicked(sectionName: String, position: Int)
    }

    init {
        App.getInjectionManager().lessonsComponent.inject(this)
    }

    /**
     * Taken from the parent in onCreateViewHolder, which RecyclerView always calls before the
     * first bind. onBindViewHolder uses it to load the background drawables.
     */
    private lateinit var context: Context

    @Inject
    lateinit var lessonsDifficultyUtils: LessonsDifficultyUtils

    private var sectionList = listOf<SectionFromZeroViewModel>()

    /**
     * Index of the selected section. It stays 0 until setSections sets it, so the first row starts
     * out purple.
     */
    private var position = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        context = parent.context
        return SectionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.section_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount() = sectionList.size

    /**
     * With the position as the view type, each pooled holder is only rebound to the same row
     * position.
     */
    override fun getItemViewType(position: Int) = position

    override fun onBindViewHolder(sectionHolder: SectionViewHolder, position: Int) {
        val sectionItem = sectionList[position]
        sectionHolder.tvSectionName.text = sectionItem.sectionName

        // Grey is applied first on every bind, so a recycled holder that was selected before loses
        // its purple. For example, after setSections(list, 2) only the third row ends up purple.
        sectionHolder.sectionContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_grey_rounded)

        if (this.position == position) {
            sectionHolder.sectionContainer.background = ContextCompat.getDrawable(context, R.drawable.bg_purple_rounded)
        }

        // The position is captured at bind time. The highlight moves only when setSections is
        // called again with a new index.
        sectionHolder.sectionContainer.setOnClickListener {
            listener.onSectionClicked(sectionItem.sectionName, position)
        }
    }

    /**
     * Keeps the list by reference and rebinds every row, so both the old and the new selected row
     * are repainted.
     */
    fun setSections(sections: List<SectionFromZeroViewModel>, position: Int) {
        this.sectionList = sections
        this.position = position
        notifyDataSetChanged()
    }

    class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvSectionName: AppCompatTextView = itemView.findViewById(R.id.tvSectionName)
        var sectionContainer: LinearLayout = itemView.findViewById(R.id.sectionContainer)
    }
}

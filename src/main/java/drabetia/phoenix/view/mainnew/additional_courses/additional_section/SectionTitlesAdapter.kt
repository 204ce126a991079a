/*
 * Renders the section titles as a horizontal list and gives the selected title a purple background
 * and all others grey. The adapter never changes the selection itself: the fragment calls
 * setCurrentTitle and then notifyDataSetChanged to repaint. Each row's text view holds its title,
 * which the fragment reads back in onTitleClick.
 */
package drabetia.phoenix.view.mainnew.additional_courses.additional_section

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ru.sollenix.drabetia.phoenix.R
import ru.sollenix.drabetia.phoenix.databinding.ItemLessonDifficultyBinding
import drabetia.phoenix.view.mainnew.utils.setMargins

class SectionTitlesAdapter(
    private val items: List<String>,
    private val fragment: AdditionalSectionFragment,
) : RecyclerView.Adapter<SectionTitlesAdapter.ViewHolder>() {

    /**
     * Stays null until the fragment sets it, and while null no row is highlighted.
     */
    private var currentTitle: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemLessonDifficultyBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_lesson_difficulty,
            parent,
            false
        )
        return ViewHolder(binding, fragment)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the last row gets 24 as the second setMargins argument; every other row gets 0.
        if (position == items.size-1) {
            holder.itemView.setMargins(24,24)
        } else {
            holder.itemView.setMargins(24,0)
        }
        val item = items[position]
        // Matching is exact string equality against the titles the fragment passed in, so a title
        // differing only in spacing or case stays grey.
        if (item == currentTitle) {
            holder.itemView.findViewById<LinearLayout>(R.id.ll_lesson_difficulty_container).background =
                holder.itemView.context.resources.getDrawable(R.drawable.bg_purple_rounded)
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.ll_lesson_difficulty_container).background =
                holder.itemView.context.resources.getDrawable(R.drawable.bg_grey_rounded)
        }
        holder.bind(item)
    }

    fun setCurrentTitle(title: String) {
        this.currentTitle = title
    }

    class ViewHolder(
        private val binding: ItemLessonDifficultyBinding,
        private val fragment: AdditionalSectionFragment
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(title: String) {
            // This text is the value AdditionalSectionFragment.onTitleClick reads to decide which
            // title was tapped.
            binding.root.findViewById<AppCompatTextView>(R.id.tvLessonDifficulty).text = title
            binding.fragment = fragment
            binding.executePendingBindings()
        }
    }
}

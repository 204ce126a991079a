/*
 * Binds lesson models to item_additional_section rows for the lesson list in
 * AdditionalSectionFragment. Each row's progress bar is set directly from the model, and the row's
 * data binding receives both the model and the fragment, giving the layout a reference to the
 * fragment.
 */
package drabetia.phoenix.view.mainnew.additional_courses.additional_section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import ru.sollenix.drabetia.phoenix.R
import ru.sollenix.drabetia.phoenix.databinding.ItemAdditionalSectionBinding
import drabetia.phoenix.view.mainnew.models.view.AdditionalSectionItemModel
import drabetia.phoenix.view.mainnew.ui.PercentageProgressBar

class SectionItemsAdapter(
    private val items: List<AdditionalSectionItemModel>,
    private val fragment: AdditionalSectionFragment,
) : RecyclerView.Adapter<SectionItemsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val layout = R.layout.item_additional_section
        val binding: ItemAdditionalSectionBinding = DataBindingUtil.inflate(
            LayoutInflater.from(viewGroup.context),
            layout,
            viewGroup,
            false
        )
        return ViewHolder(binding, fragment)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = items[position]
        // Progress is pushed through findViewById on every bind rather than through the binding,
        // so recycled rows always get the current item's value.
        viewHolder.itemView.findViewById<PercentageProgressBar>(R.id.progressBar).setProgress(item.progress)
        viewHolder.bind(item)
    }

    class ViewHolder(
        private val binding: ItemAdditionalSectionBinding,
        private val fragment: AdditionalSectionFragment
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: AdditionalSectionItemModel) {
            // The layout gets a reference to the owning fragment.
            binding.fragment = fragment
            binding.section = model
            // Applies the variables now instead of on the next frame, so a recycled row does not
            // briefly show the previous lesson.
            binding.executePendingBindings()
        }
    }
}

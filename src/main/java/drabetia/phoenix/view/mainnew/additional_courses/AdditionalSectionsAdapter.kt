/*
 * Binds each section's lesson list to one row inflated from the item layout. Each row gets an
 * AdditionalLessonItemModel made from its lessons, the shared lock flag and the fragment's
 * context, and its binding also receives the fragment itself. The lock flag is fixed for the
 * adapter's lifetime, so changing it means building a new adapter.
 */
package drabetia.phoenix.view.mainnew.additional_courses

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import ru.sollenix.drabetia.domain.firebase.FbLesson
import ru.sollenix.drabetia.phoenix.R
import ru.sollenix.drabetia.phoenix.databinding.ItemAdditonalCourseBinding

import drabetia.phoenix.view.mainnew.models.view.AdditionalLessonItemModel

class AdditionalSectionsAdapter(
        private val fragmentMain: AdditionalCourseFragment,
        private val items: List<List<FbLesson>>,
        private val isLocked: Boolean
) : RecyclerView.Adapter<AdditionalSectionsAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! requires the fragment to be attached while rows are bound; a detached fragment
        // has no context and this throws.
        holder.bind(AdditionalLessonItemModel(items[position], isLocked, fragmentMain.context!!))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemAdditonalCourseBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_additonal_course,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: ItemAdditonalCourseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(model: AdditionalLessonItemModel) {
            binding.lesson = model
            binding.fragment = fragmentMain
            // Applies the new variables at once, so a recycled row never draws with the previous
            // section's data.
            binding.executePendingBindings()
        }
    }
}

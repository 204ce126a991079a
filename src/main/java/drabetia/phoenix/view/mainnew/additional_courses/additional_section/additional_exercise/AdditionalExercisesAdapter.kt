/*
 * Binds each ExerciseModel of an ExerciseViewModelHolder to an item_exercise row. onBindViewHolder
 * derives each visual from the model and its position: the highlight of the holder's next
 * exercise, the connecting dots, duration or status text, the name's margin, the progress bar and,
 * in sequential mode, the name colour. Rows are recycled, so most of these branches set both
 * possible states explicitly. The final bind hands the model and the owning fragment to the
 * data-bound layout.
 */
package drabetia.phoenix.view.mainnew.additional_courses.additional_section.additional_exercise

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import ru.sollenix.drabetia.phoenix.R
import ru.sollenix.drabetia.phoenix.databinding.ItemExerciseBinding

import drabetia.phoenix.view.mainnew.models.view.ExerciseModel
import drabetia.phoenix.view.mainnew.models.view.ExerciseViewModelHolder
import drabetia.phoenix.view.mainnew.ui.DotsView
import drabetia.phoenix.view.mainnew.ui.PercentageProgressBar

class AdditionalExercisesAdapter(
    private val items: ExerciseViewModelHolder,
    private val fragment: AdditionalExerciseFragment,
    private val isPassSeq: Boolean,
) : RecyclerView.Adapter<AdditionalExercisesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemExerciseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_exercise, parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The holder's list drives both the count and the lookup by position.
        return items.exerciseModelList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val model: ExerciseModel = items.exerciseModelList[position]
        var params: ViewGroup.MarginLayoutParams? = null
        val tvExerciseName = holder.itemView.findViewById<AppCompatTextView>(R.id.tvExerciseName)
        params = tvExerciseName.layoutParams as ViewGroup.MarginLayoutParams
        // Equality with the holder's next model picks the grey background for that row, and every
        // other row gets the dark one.
        val bbg = if (model == items.nextExerciseModel) R.drawable.bg_item_grey else R.drawable.bg_item_dark
        holder.itemView.findViewById<ConstraintLayout>(R.id.exerciseContainer).background =
            holder.itemView.context.resources.getDrawable(bbg)
        // Dots link neighbouring rows, so the first row hides its top dots and the last row hides
        // its bottom ones. For three rows, row 0 shows only bottom dots, row 1 shows both and row
        // 2 shows only top dots.
        if (position == 0) {
            holder.itemView.findViewById<DotsView>(R.id.dotsViewTop).visibility = View.GONE
            holder.itemView.findViewById<DotsView>(R.id.dotsViewBottom).visibility = View.VISIBLE
        } else if (position == items.exerciseModelList.size - 1) {
            holder.itemView.findViewById<DotsView>(R.id.dotsViewBottom).visibility = View.GONE
            holder.itemView.findViewById<DotsView>(R.id.dotsViewTop).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<DotsView>(R.id.dotsViewBottom).visibility = View.VISIBLE
            holder.itemView.findViewById<DotsView>(R.id.dotsViewTop).visibility = View.VISIBLE
        }
        // A single row first passes through the position 0 branch and is then overridden here.
        // INVISIBLE keeps the dots' space, whereas GONE would remove it.
        if (items.exerciseModelList.size == 1) {
            holder.itemView.findViewById<DotsView>(R.id.dotsViewBottom).visibility = View.INVISIBLE
            holder.itemView.findViewById<DotsView>(R.id.dotsViewTop).visibility = View.INVISIBLE
        }

        // Exercises with no progress show their duration instead of the status. A zero duration in
        // either locale's label leaves the text empty.
        if (model.exerciseProgress == 0) {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvExerciseDurationOrProgress).visibility =
                View.VISIBLE
            if (model.exerciseDuration == "00 s" || model.exerciseDuration == "00 с") {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvExerciseDurationOrProgress).text = ""
            } else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvExerciseDurationOrProgress).text =
                    model.exerciseDuration
            }
            holder.itemView.findViewById<TextView>(R.id.item_status).visibility = View.INVISIBLE
        } else {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvExerciseDurationOrProgress).text = ""
            holder.itemView.findViewById<TextView>(R.id.item_status).visibility = View.VISIBLE
        }
        // The margin depends only on whether the exercise is a YouTube one. getDimension returns
        // pixels as a float, which toInt() truncates.
        if (model.isYoutubeExercise) {
            params!!.leftMargin = holder.itemView.resources.getDimension(R.dimen._9dp).toInt()
        } else {
            params!!.leftMargin = holder.itemView.resources.getDimension(R.dimen._20dp).toInt()
        }
        // The bar has only two states, full for finished exercises and empty otherwise, whatever
        // exerciseProgress holds.
        if (model.isFinished()) {
            holder.itemView.findViewById<PercentageProgressBar>(R.id.percentageProgressBar)
                .setInNoProgressMode()
            holder.itemView.findViewById<PercentageProgressBar>(R.id.percentageProgressBar)
                .setProgress(100)
        } else {
            holder.itemView.findViewById<PercentageProgressBar>(R.id.percentageProgressBar)
                .setProgress(0)
        }
        // The name is recoloured only in sequential mode: white for the next exercise or one with
        // progress, grey otherwise. Outside that mode the colour stays as the layout sets it.
        if (isPassSeq) {
            if (model.isNextExercise || model.exerciseProgress > 0) {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvExerciseName).setTextColor(
                    holder.itemView.context.resources.getColor(R.color.colorWhite)
                )
            } else {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvExerciseName).setTextColor(
                    holder.itemView.context.resources.getColor(R.color.colorGray)
                )
            }
        }
        // This runs last, so the data-bound layout receives the same model that the manual view
        // changes above were made for.
        holder.bind(model, fragment)
    }

    class ViewHolder(private val binding: ItemExerciseBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        /**
         * executePendingBindings applies the new variables at once, so a recycled row does not
         * briefly show the previous exercise.
         */
        fun bind(item: ExerciseModel, fragment: AdditionalExerciseFragment) {
            binding.fragment = fragment
            binding.exercise = item
            binding.executePendingBindings()
        }
    }
}

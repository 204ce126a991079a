/*
 * Shows a vertical RecyclerView of exercise cards, one per ExerciseFromZeroModel, and styles each
 * card from the model's flags and its place in the list. setExercises swaps in the whole list and
 * redraws every row. onBindViewHolder then sets the connector dots, the top margin, the
 * background, the description length, the duration-or-percent text and whether the card can be
 * tapped. Taps on unlocked cards go to the OnExerciseFromZeroAdapterListener passed to the
 * constructor. Colours and dimensions come from the injected ResourcesUtils.
 */
package drabetia.phoenix.view.mainnew.adapters

import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import javax.inject.Inject

import ru.sollenix.drabetia.phoenix.R

import drabetia.phoenix.App
import drabetia.phoenix.view.mainnew.models.view.ExerciseFromZeroModel
import drabetia.phoenix.view.mainnew.ui.DotsView
import drabetia.phoenix.view.mainnew.ui.PercentageProgressBar
import drabetia.phoenix.view.mainnew.utils.ResourcesUtils

class ExerciseFromZeroAdapter(private val listener: OnExerciseFromZeroAdapterListener) :
    RecyclerView.Adapter<ExerciseFromZeroAdapter.ExerciseFromZeroAdapterHolder>() {

    /**
     * Runs at construction, so the lessons component fills resourcesUtils before onBindViewHolder
     * first reads it.
     */
    init {
        App.getInjectionManager().lessonsComponent.inject(this)
    }

    @Inject
    lateinit var resourcesUtils: ResourcesUtils

    /**
     * Starts empty, so the list shows no rows until setExercises is called.
     */
    private var exercises = listOf<ExerciseFromZeroModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseFromZeroAdapterHolder {
        return ExerciseFromZeroAdapterHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.exercise_from_zero_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount() = exercises.size

    /**
     * Using the position as the view type gives every row its own type, so RecyclerView only hands
     * a pooled holder back to a row at that same position.
     */
    override fun getItemViewType(position: Int) = position

    override fun onBindViewHolder(holder: ExerciseFromZeroAdapterHolder, position: Int) {
        val exercise = exercises[position]
        holder.tvExerciseName.text = exercise.exerciseName
        holder.tvDescriptionFromZero.text = exercise.exerciseDescription
        holder.percentageProgressBar.setProgress(exercise.exerciseProgress)

        // The first row hides its upper dots and the last row hides its lower dots, so dots appear
        // only between cards. With a single item, position 0 is checked first. That lone card
        // therefore keeps its bottom dots and the 16dp top margin.
        if (position == 0) {
            holder.dotsViewTop.visibility = View.GONE
            holder.dotsViewBottom.visibility = View.VISIBLE
            setMarginsOnItem(holder.percentageProgressBar, resourcesUtils.getDimension(R.dimen._16dp)!!.toInt())
        } else if (position == exercises.size - 1) {
            holder.dotsViewBottom.visibility = View.GONE
            holder.dotsViewTop.visibility = View.VISIBLE
            setMarginsOnItem(holder.percentageProgressBar, 0)
        } else {
            holder.dotsViewBottom.visibility = View.VISIBLE
            holder.dotsViewTop.visibility = View.VISIBLE
            setMarginsOnItem(holder.percentageProgressBar, 0)
        }
        // Grey marks the next exercise to do, and every other card is dark.
        val resourceBackground = if (exercise.isNextExercise) R.drawable.bg_item_grey else R.drawable.bg_item_dark
        holder.exerciseContainer.setBackgroundResource(resourceBackground)

        val params = holder.tvExerciseName.layoutParams as ViewGroup.MarginLayoutParams

        // A YouTube card shows the icon instead of the duration text and cuts the description to
        // three lines with an ellipsis. Other cards allow up to 20 lines, and the name's left
        // margin is 0dp instead of 9dp.
        if (exercise.isYoutubeExercise) {
            holder.ivYoutubeIcon.visibility = View.VISIBLE
            holder.tvExerciseDurationOrProgress.visibility = View.GONE
            holder.tvDescriptionFromZero.maxLines = 3
            holder.tvDescriptionFromZero.ellipsize = TextUtils.TruncateAt.END
            params.leftMargin = resourcesUtils.getDimension(R.dimen._9dp)!!.toInt()
        } else {
            holder.ivYoutubeIcon.visibility = View.GONE
            holder.tvExerciseDurationOrProgress.visibility = View.VISIBLE
            holder.tvDescriptionFromZero.maxLines = 20
            holder.tvDescriptionFromZero.ellipsize = null
            params.leftMargin = resourcesUtils.getDimension(R.dimen._0dp)!!.toInt()
        }

        // A finished card shows its progress as a percentage in yellow; the %% prints a literal
        // percent sign, so 75 becomes "75%". An unfinished card shows the duration text in grey.
        if (exercise.isFinished) {
            holder.tvExerciseDurationOrProgress.text = String.format(Locale.getDefault(), "%d%%", exercise.exerciseProgress)
            holder.tvExerciseDurationOrProgress.setTextColor(resourcesUtils.getColor(R.color.colorYellowProgress))
        } else {
            holder.tvExerciseDurationOrProgress.text = exercise.exerciseDuration
            holder.tvExerciseDurationOrProgress.setTextColor(resourcesUtils.getColor(R.color.colorGreySeven))
        }

        // A card that is neither the next exercise nor started (progress 0 or below) is locked.
        // Its tap handler is removed, the name gets back the layout's default colours and the icon
        // turns grey. Both branches set every one of these properties, so a rebound holder never
        // keeps the previous item's state.
        if(!exercise.isNextExercise && exercise.exerciseProgress <= 0) {
            holder.exerciseContainer.setOnClickListener(null)
            holder.exerciseContainer.isClickable = false
            holder.tvExerciseName.setTextColor(holder.defaultNameColors)
            holder.ivYoutubeIcon.setColorFilter(resourcesUtils.getColor(R.color.colorGreyYoutubeIcon), PorterDuff.Mode.SRC_IN)
        } else {
            // Setting a click listener also makes the view clickable again, which undoes
            // isClickable = false from an earlier locked bind.
            holder.exerciseContainer.setOnClickListener {
                listener.onExerciseClicked(exercise)
            }
            holder.tvExerciseName.setTextColor(resourcesUtils.getColor(R.color.colorWhite))
            holder.ivYoutubeIcon.setColorFilter(resourcesUtils.getColor(R.color.colorWhite), PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Assigning the params back through layoutParams makes the view lay out again with the new top
     * margin.
     */
    private fun setMarginsOnItem(view: View, marginTop: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = marginTop
        view.layoutParams = params
    }

    /**
     * Keeps the given list by reference and redraws all rows, since no single-item change is
     * reported.
     */
    fun setExercises(exercises: List<ExerciseFromZeroModel>) {
        this.exercises = exercises
        notifyDataSetChanged()
    }

    class ExerciseFromZeroAdapterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tvExerciseName: AppCompatTextView = itemView.findViewById(R.id.tvExerciseName)
        /**
         * Read once right after inflation, before any bind changes the text colour, so locked
         * cards can restore the layout's own colour state list.
         */
        val defaultNameColors = tvExerciseName.textColors
        var tvDescriptionFromZero: AppCompatTextView = itemView.findViewById(R.id.tvDescriptionFromZero)
        var dotsViewTop: DotsView = itemView.findViewById(R.id.dotsViewTop)
        var percentageProgressBar: PercentageProgressBar = itemView.findViewById(R.id.percentageProgressBar)
        var dotsViewBottom: DotsView = itemView.findViewById(R.id.dotsViewBottom)
        var exerciseContainer: ConstraintLayout = itemView.findViewById(R.id.exerciseContainer)
        var tvExerciseDurationOrProgress: AppCompatTextView =
            itemView.findViewById(R.id.tvExerciseDurationOrProgress)
        var ivYoutubeIcon: AppCompatImageView = itemView.findViewById(R.id.ivYoutubeIcon)
    }

    /**
     * Called only from unlocked cards, with the model bound to the tapped card.
     */
    interface OnExerciseFromZeroAdapterListener {
        fun onExerciseClicked(exercise: ExerciseFromZeroModel)
    }
}

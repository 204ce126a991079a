/*
 * Lists course lessons as rows showing a title, day number, progress and exercise counts.
 * setLessons supplies the lessons and one flag for whether the previous lesson is finished, then
 * refreshes every row. For each row, onBindViewHolder picks the background, colours and click
 * handler from the lesson's locked, next and progress state and from that flag. Locked lessons
 * send taps to onButtonProClicked. Started or next lessons send taps to onLessonClicked, but only
 * while the flag is true, and all other lessons ignore taps.
 */
package drabetia.phoenix.view.mainnew.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import ru.sollenix.drabetia.phoenix.R

import drabetia.phoenix.App
import drabetia.phoenix.view.mainnew.models.LessonFromZeroViewModel
import drabetia.phoenix.view.mainnew.ui.PercentageProgressBar
import drabetia.phoenix.view.mainnew.utils.DateUtil
import drabetia.phoenix.view.mainnew.utils.ResourcesUtils

class EducationFromZeroAdapter(
    private val listener: OnCourseFromZeroAdapterListener
) : RecyclerView.Adapter<EducationFromZeroAdapter.EducationFromZeroViewHolder>() {

    @Inject
    lateinit var resourcesUtils: ResourcesUtils

    private var lessons: List<LessonFromZeroViewModel> = mutableListOf()

    /**
     * Created in onCreateViewHolder, which RecyclerView always calls before any bind, so the
     * description code can use it.
     */
    private lateinit var dateUtil: DateUtil

    /**
     * One value applies to every row; it is not tracked per lesson.
     */
    private var previousLessonIsFinished: Boolean = false

    /**
     * Fills both resourcesUtils and the context field declared below; lateinit allows the field to
     * be assigned after this block runs.
     */
    init {
        App.getInjectionManager().getAppComponent().inject(this)
    }

    @Inject
    lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EducationFromZeroViewHolder {
        // A new DateUtil replaces the previous one on each holder creation; every instance is
        // built from the same injected context.
        dateUtil = DateUtil(context)

        return EducationFromZeroViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.education_from_zero_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = lessons.size

    override fun onBindViewHolder(holder: EducationFromZeroViewHolder, position: Int) {
        val item = lessons[position]
        // Both click handlers are rebuilt on each bind, so they capture the item at this position.
        val lessonListener = View.OnClickListener { listener.onLessonClicked(item) }
        val proListener = View.OnClickListener { listener.onButtonProClicked() }

        holder.tvTitle.text = item.dayTitle ?: ""
        holder.dayNumber.text = item.dayNumber ?: ""
        holder.percentageProgressBar.setProgress(item.lessonProgressInPercents ?: 0)

        // With 3 videos and 2 singing exercises, the text reads "3 <video> • " followed by what
        // getExerciseCount returns for 2. The !! calls throw if either count is null.
        if (item.singExerciseCount!! > 0) {
            holder.description.text = String.format(
                "%s ${context.resources.getString(R.string.video)} \u2022 %s",
                item.videoExerciseCount!!, dateUtil.getExerciseCount(item.singExerciseCount!!)
            )
        } else {
            holder.description.text = String.format(
                "%s ${context.resources.getString(R.string.video)}",
                item.videoExerciseCount!!
            )
        }

        // Only a next lesson gets the grey background, and only while the previous lesson is
        // finished; every other row gets the dark one.
        holder.educationItemContainer.setBackgroundResource(
            if (item.isNextExercise!! && previousLessonIsFinished) {
                R.drawable.bg_item_grey
            } else {
                R.drawable.bg_item_dark
            }
        )

        // A locked lesson sends taps on the row and on the pro icon to the upgrade callback,
        // whatever its progress.
        if (item.isLocked!!) {
            holder.ivPro.visibility = View.VISIBLE
            holder.educationItemContainer.setOnClickListener(proListener)
            holder.ivPro.setOnClickListener(proListener)
            holder.tvTitle.setTextColor(resourcesUtils.getColor(R.color.colorRipple))
        } else {
            holder.ivPro.visibility = View.GONE

            // A lesson that is next or already started is clickable only while the previous lesson
            // is finished; otherwise it is dimmed like an unstarted lesson.
            if (item.isNextExercise!! || item.lessonProgressInPercents!! > 0) {
                if (previousLessonIsFinished) {
                    holder.educationItemContainer.setOnClickListener(lessonListener)
                    holder.dayNumber.setTextColor(Color.parseColor("#F3D054"))
                    // For a finished lesson, this colour replaces the one set just above.
                    if (item.isFinished()) {
                        holder.dayNumber.setTextColor(resourcesUtils.getColor(R.color.colorRipple))
                    }
                    holder.tvTitle.setTextColor(resourcesUtils.getColor(R.color.colorWhite))
                } else {
                    holder.dayNumber.setTextColor(Color.parseColor("#33FFFFFF"))
                    holder.tvTitle.setTextColor(resourcesUtils.getColor(R.color.colorRipple))
                    holder.educationItemContainer.setOnClickListener(null)
                }
                // Returning here skips the default dimming below, which applies only to lessons
                // that are neither next nor started.
                return
            }

            holder.dayNumber.setTextColor(Color.parseColor("#33FFFFFF"))
            holder.tvTitle.setTextColor(resourcesUtils.getColor(R.color.colorRipple))
            holder.educationItemContainer.setOnClickListener(null)
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, which is needed because the one shared flag changes
     * how each row looks.
     */
    fun setLessons(lessons: List<LessonFromZeroViewModel>, previousLessonIsFinished: Boolean) {
        this.lessons = lessons
        this.previousLessonIsFinished = previousLessonIsFinished
        notifyDataSetChanged()
    }

    class EducationFromZeroViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: AppCompatTextView = itemView.findViewById(R.id.tvTitle)
        var description: AppCompatTextView = itemView.findViewById(R.id.description)
        var dayNumber: AppCompatTextView = itemView.findViewById(R.id.dayNumber)
        var educationItemContainer: ConstraintLayout = itemView.findViewById(R.id.educationItemContainer)
        var percentageProgressBar: PercentageProgressBar = itemView.findViewById(R.id.percentageProgressBar)
        var ivPro: AppCompatImageView = itemView.findViewById(R.id.ivPro)
    }

    /**
     * Giving each position its own view type means a holder is reused only at the position it was
     * created for. onCreateViewHolder ignores the type and inflates the same layout each time.
     */
    override fun getItemViewType(position: Int): Int = position

    interface OnCourseFromZeroAdapterListener {
        fun onLessonClicked(lesson: LessonFromZeroViewModel)

        fun onButtonProClicked()
    }
}

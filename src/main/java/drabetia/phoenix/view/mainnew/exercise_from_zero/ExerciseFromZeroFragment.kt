/*
 * Shows one lesson's list of exercises in a Moxy MVP screen. newInstance packs the lesson values
 * into the arguments Bundle, and the presenter is built from those same arguments. The presenter
 * then pushes data back through updateExercises and setLessonInfo. Button clicks and row clicks go
 * to the presenter, and each row click also sends an analytics event. The tonality settings dialog
 * is built in onStart and shown when the presenter calls showTonalityDialog; the toolbar container
 * is hidden while the dialog is open.
 */
package drabetia.phoenix.view.mainnew.exercise_from_zero

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.google.android.material.floatingactionbutton.FloatingActionButton

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.sollenix.drabetia.phoenix.R
import ru.sollenix.drabetia.view.AnalyticEvents

import drabetia.phoenix.view.mainnew.adapters.ExerciseFromZeroAdapter
import drabetia.phoenix.view.mainnew.base.mvp.FragmentBase
import drabetia.phoenix.view.mainnew.helpers.DrabetiaLessonType
import drabetia.phoenix.view.mainnew.helpers.view.dialog.OnTonalitySettingsDialogListener
import drabetia.phoenix.view.mainnew.helpers.view.dialog.TonalitySettingsDialog
import drabetia.phoenix.view.mainnew.models.LessonFromZeroViewModel
import drabetia.phoenix.view.mainnew.models.view.ExerciseFromZeroModel
import drabetia.phoenix.view.mainnew.utils.DateUtil

class ExerciseFromZeroFragment : FragmentBase(), ExerciseFromZeroView,
        ExerciseFromZeroAdapter.OnExerciseFromZeroAdapterListener {

    @BindView(R.id.tvDayName)
    lateinit var tvDayName: AppCompatTextView

    @BindView(R.id.tvDescription)
    lateinit var tvDescription: AppCompatTextView

    @BindView(R.id.tvExerciseName)
    lateinit var tvExerciseName: AppCompatTextView

    @BindView(R.id.btnLessonSettings)
    lateinit var btnLessonSettings: LinearLayout

    @BindView(R.id.toolbar_lesson_container)
    lateinit var toolbarContainer: FrameLayout

    @BindView(R.id.rvExercises)
    lateinit var rvExercisesFromZero: RecyclerView

    @BindView(R.id.btnStartNextExercise)
    lateinit var btnStartNextExercise: FloatingActionButton

    @InjectPresenter
    lateinit var presenter: ExerciseFromZeroPresenter

    private var settingsDialog: TonalitySettingsDialog? = null
    private var tonalityPlace: AnalyticEvents.ChangeTonalityPlace? = null

    /**
     * Created when the fragment is constructed, with the fragment as listener, so clicks on rows
     * come back through onExerciseClicked.
     */
    val adapter = ExerciseFromZeroAdapter(this)

    override fun onStart() {
        super.onStart()

        // A new dialog replaces the old one on every onStart. If arguments are null,
        // settingsDialog stays null.
        arguments?.let {
            val generateLessonGuidExam = it.getString(GENERATE_LESSON_GUID_EXAM_ARG)
            val sectionName = it.getString(SECTION_NAME_ARG)
            initTonalitySettingsDialog(sectionName, generateLessonGuidExam)
        }
    }

    /**
     * GONE rather than INVISIBLE, so with 0 sing exercises the button takes no layout space; 1 or
     * more shows it.
     */
    private fun initSettingTonality(singExerciseCount: Int) {
        btnLessonSettings.visibility =
                if (singExerciseCount > 0) View.VISIBLE else View.GONE
    }

    private fun initTonalitySettingsDialog(sectionName: String?, generateLessonGuidExam: String?) {
        settingsDialog = TonalitySettingsDialog(requireContext(), sectionName, generateLessonGuidExam, requireActivity(), DrabetiaLessonType.fromZero,
                object : OnTonalitySettingsDialogListener {
                    override fun onShow() {
                        // INVISIBLE keeps the toolbar's space, so the layout under it does not
                        // shift while the dialog is open.
                        toolbarContainer.visibility = View.INVISIBLE
                    }

                    override fun onDismiss() {
                        toolbarContainer.visibility = View.VISIBLE
                    }
                }, AnalyticEvents.ChangeTonalityPlace.from_zero)
    }

    /**
     * Moxy calls this to create the presenter. The lesson guid, section name and lang must be in
     * the arguments or the !! throws. The exam guid may be null. The presenter gets the
     * application context, not the fragment's.
     */
    @ProvidePresenter
    internal fun providePresenter(): ExerciseFromZeroPresenter {
        val lessonGuid = arguments?.getString(LESSON_FROM_ZERO_GUID_ARG)!!
        val sectionName = arguments?.getString(SECTION_NAME_ARG)!!
        val context = requireContext().applicationContext
        val generateLessonGuidExam = arguments?.getString(GENERATE_LESSON_GUID_EXAM_ARG)
        val lang = arguments?.getString(LANG_ARG)!!
        return ExerciseFromZeroPresenter(lessonGuid, sectionName, context, generateLessonGuidExam, lang)
    }

    /**
     * A null list leaves the adapter unchanged. Null entries are dropped before the list reaches
     * the adapter.
     */
    override fun updateExercises(exerciseFromZero: List<ExerciseFromZeroModel?>?) =
            exerciseFromZero?.let { adapter.setExercises(it.filterNotNull()) } ?: Unit

    override fun setLessonInfo(lessonFromZero: LessonFromZeroViewModel?) {
        lessonFromZero ?: return
        // Example: 3 videos and 2 sing exercises give "3 <video> • " followed by dateUtil's text
        // for 2. With 0 sing exercises only the video part is shown.
        tvDescription.text = if (lessonFromZero.singExerciseCount!! > 0) {
            String.format("%s ${resources.getString(R.string.video)} • %s",
                    lessonFromZero.videoExerciseCount!!,
                    dateUtil.getExerciseCount(lessonFromZero.singExerciseCount!!))
        } else {
            String.format("%s ${resources.getString(R.string.video)}",
                    lessonFromZero.videoExerciseCount!!)
        }

        tvExerciseName.text = lessonFromZero.dayTitle
        tvDayName.text = lessonFromZero.dayNumber
        val singExerciseCount = lessonFromZero.singExerciseCount
        initSettingTonality(singExerciseCount ?: 0)
    }

    /**
     * Assigned in onViewCreated, and setLessonInfo reads it, so lesson info must arrive after the
     * view is created.
     */
    private lateinit var dateUtil: DateUtil

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        dateUtil = DateUtil(context)
        // Vertical list that is not reversed, filled by the adapter field that updateExercises
        // writes to.
        rvExercisesFromZero.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvExercisesFromZero.adapter = adapter
    }

    /**
     * One handler serves four buttons and dispatches on the view id. Any other id does nothing.
     */
    @OnClick(R.id.btnBack, R.id.btnStartNextExercise, R.id.btnDictionary, R.id.btnLessonSettings)
    fun onBtnBackClicked(view: View) =
            when (view.id) {
                R.id.btnBack -> presenter.onBackClicked()
                R.id.btnDictionary -> presenter.onDictionaryClicked()
                R.id.btnStartNextExercise -> presenter.onButtonNextExerciseClicked()
                R.id.btnLessonSettings -> presenter.onLessonSettingsClicked()
                else -> Unit
            }

    override fun onExerciseClicked(exercise: ExerciseFromZeroModel) {
        // YouTube exercises are reported as video and all others as midi. The event is sent before
        // the presenter handles the click.
        val clickOnExerciseType = if (exercise.isYoutubeExercise)
            AnalyticEvents.ClickOnExerciseType.video
        else
            AnalyticEvents.ClickOnExerciseType.midi
        AnalyticEvents.getInstance().sendClickOnExercise(exercise.exerciseGuid, exercise.exerciseName,
                clickOnExerciseType, AnalyticEvents.ClickOnExerciseSection.from_zero)
        presenter.onExerciseClicked(exercise)
    }

    override fun onResume() {
        // Reloads the exercises each time the fragment resumes, so the list is refreshed on return
        // to this screen.
        presenter.updateExercises()
        super.onResume()
    }

    override fun provideLayoutResId() = R.layout.exercise_from_zero

    /**
     * Depends on onStart having built the dialog first.
     */
    override fun showTonalityDialog() = settingsDialog!!.show()

    companion object {
        private const val LESSON_FROM_ZERO_GUID_ARG = "lesson_from_zero"
        private const val SECTION_NAME_ARG = "sectionName"
        private const val SING_EXERCISE_COUNT_ARG = "singExerciseCount"
        private const val GENERATE_LESSON_GUID_EXAM_ARG = "generateLessonGuidExam"
        private const val LANG_ARG = "lang"
        // All values go into the Bundle so they survive recreation of the fragment. onStart and
        // providePresenter read the same keys back.
        fun newInstance(sectionName: String, generateLessonGuidExam: String, lessonGuid: String, singExerciseCount: Int, lang: String): ExerciseFromZeroFragment {
            val fragment = ExerciseFromZeroFragment()

            val args = Bundle()
            args.putString(GENERATE_LESSON_GUID_EXAM_ARG, generateLessonGuidExam)
            args.putString(LESSON_FROM_ZERO_GUID_ARG, lessonGuid)
            args.putString(SECTION_NAME_ARG, sectionName)
            args.putInt(SING_EXERCISE_COUNT_ARG, singExerciseCount)
            args.putString(LANG_ARG, lang)

            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shows a course as a vertical list of lessons under a horizontal strip of sections, with a button
 * that opens a language dialog. The fragment acts as a Moxy view. The presenter pushes data in
 * through setCurrentSection, setLessons and setBtnLangVal. Clicks from both adapters, the back
 * button and the language button go back to the presenter. Dependencies are injected at
 * construction so they are ready before Moxy asks providePresenter for the presenter. The views
 * are wired in onViewCreated. The presenter refreshes the screen on every resume and whenever the
 * language dialog is dismissed.
 */
package drabetia.phoenix.view.mainnew.education_from_zero

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.facebook.FacebookSdk

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.sollenix.drabetia.phoenix.R
import ru.sollenix.drabetia.view.AnalyticEvents

import drabetia.phoenix.App
import drabetia.phoenix.repository.CourseRepository
import drabetia.phoenix.view.main.SubscriptionActivity
import drabetia.phoenix.view.mainnew.adapters.EducationFromZeroAdapter
import drabetia.phoenix.view.mainnew.adapters.SectionAdapter
import drabetia.phoenix.view.mainnew.base.mvp.FragmentBase
import drabetia.phoenix.view.mainnew.helpers.LanguageHelper
import drabetia.phoenix.view.mainnew.helpers.view.dialog.LanguagesSettingDialog
import drabetia.phoenix.view.mainnew.helpers.view.dialog.OnTonalitySettingsDialogListener
import drabetia.phoenix.view.mainnew.models.LessonFromZeroViewModel
import drabetia.phoenix.view.mainnew.models.SectionFromZeroViewModel
import drabetia.phoenix.view.mainnew.utils.DifficultiesItemDecoration
import drabetia.phoenix.view.mainnew.utils.ResourcesUtils
import drabetia.phoenix.view.mainnew.utils.SharedPrefs

/**
 * Implements both adapter listener interfaces so that the adapters built in init report lesson,
 * section and Pro-button clicks straight back to this fragment.
 */
class EducationFromZeroFragment : FragmentBase(), EducationFromZeroView, EducationFromZeroAdapter.OnCourseFromZeroAdapterListener,
        SectionAdapter.OnSectionClickedListener {


    companion object {
        fun newInstance(): EducationFromZeroFragment {
            return EducationFromZeroFragment()
        }
    }

    override fun provideLayoutResId(): Int = R.layout.fragment_education_from_zero

    @BindView(R.id.btn_lng)
    lateinit var btnLang: Button

    @InjectPresenter
    lateinit var presenter: EducationFromZeroFragmentPresenter

    @Inject
    lateinit var resourcesUtils: ResourcesUtils

    @BindView(R.id.rvEducationFromZero)
    lateinit var rvEducationFromZero: RecyclerView

    @BindView(R.id.rvSections)
    lateinit var rvSections: RecyclerView

    private lateinit var sectionsLayoutManager: LinearLayoutManager

    @Inject
    lateinit var sharedPrefs: SharedPrefs

    @BindView(com.appodeal.ads.R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.toolbar_lesson_container)
    lateinit var toolbarContainer: ConstraintLayout

    private lateinit var educationAdapter: EducationFromZeroAdapter
    private lateinit var sectionAdapter: SectionAdapter
    lateinit var languagesSettingDialog: LanguagesSettingDialog


    /**
     * Injection runs in the constructor because providePresenter reads
     * sharedPrefs.courseLanguageCode, and the scroll listener uses resourcesUtils, before any view
     * callback could set them.
     */
    init {
        App.getInjectionManager().lessonsComponent.inject(this)
        educationAdapter = EducationFromZeroAdapter(this)
        sectionAdapter = SectionAdapter(this)
    }

    /**
     * While the dialog is open the toolbar container is hidden. On dismiss it reappears, and the
     * presenter first refreshes the section name and then the whole view, so a newly chosen course
     * language shows at once.
     */
    private fun createLangSettingDialog(): LanguagesSettingDialog {
        return LanguagesSettingDialog(
            requireContext(),
            object : OnTonalitySettingsDialogListener {
                override fun onShow() {
                    toolbarContainer.visibility = View.INVISIBLE
                }

                override fun onDismiss() {
                    toolbarContainer.visibility = View.VISIBLE

                    presenter.updateSectionName()
                    presenter.updateView()
                }
            }
        )
    }

    /**
     * The dialog is built here rather than in init because requireContext throws while the
     * fragment is not attached to a context.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initEducationAdapter()
        initSectionAdapter()
        languagesSettingDialog = createLangSettingDialog()
    }

    private fun initEducationAdapter() {
        rvEducationFromZero.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvEducationFromZero.adapter = educationAdapter
        // The toolbar colour follows the list's scroll offset in pixels on every scroll event. For
        // example, an offset of 60 selects colorGreyOne, while 250 selects colorGreyThree.
        rvEducationFromZero.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.computeVerticalScrollOffset() < 100) {
                    setToolbarBackgroundColor(R.color.colorGreyOne)
                } else {
                    setToolbarBackgroundColor(R.color.colorGreyThree)
                }
            }
        })
    }

    private fun initSectionAdapter() {
        sectionsLayoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvSections.layoutManager = sectionsLayoutManager
        // With a pool limit of 0 for view type 0, section holders of that type are not kept for
        // reuse, so the adapter creates a fresh holder each time one is needed.
        rvSections.recycledViewPool.setMaxRecycledViews(0,0)
        rvSections.addItemDecoration(DifficultiesItemDecoration())
        sectionAdapter = SectionAdapter(this)
        rvSections.adapter = sectionAdapter

    }

    private fun setToolbarBackgroundColor(colorRes: Int) {
        toolbar.setBackgroundColor(
                resourcesUtils.getColor(colorRes))
    }

    /**
     * The presenter refreshes the view on every resume, so progress made on other screens shows up
     * when the user returns.
     */
    override fun onResume() {
        presenter.updateView()
        super.onResume()
    }

    /**
     * The presenter starts at index 0 with the name of the first section for the saved course
     * language. Because first() is used, an empty section list throws NoSuchElementException here.
     */
    @ProvidePresenter
    fun providePresenter(): EducationFromZeroFragmentPresenter =
        EducationFromZeroFragmentPresenter(
            0, CourseRepository.getInstance()
                .getSectionsFromZero(sharedPrefs.courseLanguageCode).first().sectionName
        )

    /**
     * Scroll section item to current section day
     *
     * @param position position of section to scroll "to"
     */
    override fun setCurrentSection(
            sections: List<SectionFromZeroViewModel>,
            position: Int
    ) {
        smoothSnapToPosition(rvSections, position, 0, sections)
    }

    /**
     * The stored course language code is resolved to a language and then turned back into the code
     * text shown on the button.
     */
    override fun setBtnLangVal() {
        btnLang.text = LanguageHelper.getLanguageCode(
                LanguageHelper.getLanguageByCode(sharedPrefs.courseLanguageCode, context), context)
    }

    /**
     * Shows the given sections with the item at the given position selected and scrolls the sections list to it.
     * A smoothScroller targeting the position is prepared, but the sections list jumps there with scrollToPosition.
     * @param recyclerView  - recyclerView whose context is used for the smoothScroller.
     * @param position - position of the section to scroll to.
     * @param snapMode -  snap preference of the smoothScroller.
     * @param sections - sections to show in the sections list.
     */
    private fun smoothSnapToPosition(
            recyclerView: RecyclerView,
            position: Int,
            snapMode: Int,
            sections: List<SectionFromZeroViewModel>
    ) {
        val context: Context = recyclerView.getContext()
        val smoothScroller: LinearSmoothScroller =
                object : LinearSmoothScroller(context) {
                    override fun getVerticalSnapPreference(): Int {
                        return snapMode
                    }

                    override fun getHorizontalSnapPreference(): Int {
                        return snapMode
                    }
                }
        // The adapter receives the sections and the selected position before the scroll, so the
        // target item already exists when the list moves to it.
        sectionAdapter.setSections(sections, position)
        smoothScroller.targetPosition = position
        rvSections.scrollToPosition(position)
    }

    override fun setLessons(
            lessonsFromZero: List<LessonFromZeroViewModel>?,
            previousLessonIsFinished: Boolean
    ) {
        // A null lesson list is shown as an empty one, so the adapter always receives a non-null
        // list.
        educationAdapter.setLessons(lessonsFromZero ?: emptyList(), previousLessonIsFinished)
    }

    /**
     * The analytics event is recorded with the lesson's day title before the presenter handles the
     * click.
     */
    override fun onLessonClicked(lesson: LessonFromZeroViewModel) {
        AnalyticEvents.getInstance().sendClickCourseFromZeroOnDay(lesson.dayTitle)
        presenter.onLessonClicked(lesson)
    }

    override fun onSectionClicked(sectionName: String, position: Int) {
        presenter.onSectionClicked(sectionName, position)
    }

    /**
     * Opens the subscription screen and passes "lock_day" as PLACE_NAME, the same place reported
     * to analytics just before.
     */
    override fun onButtonProClicked() {
        AnalyticEvents.getInstance().sendClickProButton(AnalyticEvents.ProTransitionPlace.lock_day, "")
        val toSubscriptionIntent = Intent(FacebookSdk.getApplicationContext(), SubscriptionActivity::class.java)
        toSubscriptionIntent.putExtra("PLACE_NAME", "lock_day")
        startActivity(toSubscriptionIntent)
    }

    @OnClick(R.id.btn_back)
    fun onBtnBackClicked() {
        presenter.onBackClicked()
    }

    @OnClick(R.id.btn_lng)
    fun onBtnLangClicked() {
        if (languagesSettingDialog != null) {
            languagesSettingDialog!!.show()
        }
    }
}

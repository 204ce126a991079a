/*
 * Shows an additional course's lessons grouped by title, with a horizontal list of titles above a
 * vertical list of the lessons under the selected title. onCreateView reads the course name from
 * the hosting AdditionalNavActivity and builds the titles from the text before "- " in each lesson
 * name. It starts on the "currentSection" argument, or on the first title if that is absent. Both
 * adapters call back into this fragment: onTitleClick rebuilds the lesson list for the tapped
 * title, and onSectionClick opens the exercise screen with a lesson guid.
 */
package drabetia.phoenix.view.mainnew.additional_courses.additional_section

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.sollenix.drabetia.phoenix.R
import drabetia.phoenix.repository.CourseRepository
import drabetia.phoenix.view.mainnew.additional_courses.navigation.AdditionalNavActivity
import drabetia.phoenix.view.mainnew.models.view.AdditionalSectionItemModel

class AdditionalSectionFragment : Fragment() {

    private val repository = CourseRepository.getInstance()
    private lateinit var titlesAdapter: SectionTitlesAdapter
    private lateinit var titlesRV: RecyclerView
    private lateinit var sectionItemsRV: RecyclerView
    private lateinit var btnBack: ConstraintLayout
    private lateinit var currentTitle: String
    private lateinit var courseName: String

    /**
     * A set keeps each title once, and mutableSetOf keeps insertion order, so titles appear in the
     * order they first occur among the lessons; lessons "Basics- 1", "Basics- 2", "Verbs- 1" give
     * ["Basics", "Verbs"].
     */
    private val titles = mutableSetOf<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_additional_section, container, false)
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        courseName = (activity as AdditionalNavActivity).getCourseName()
        initView(root)
        repository.getLessonsByCourseName(courseName).map { it.name.substringBefore("- ") }.forEach { titles.add(it) }
        // titles.first() throws NoSuchElementException when the course has no lessons and no
        // "currentSection" argument is passed.
        currentTitle = arguments?.getString("currentSection") ?: titles.first()
        titlesAdapter = SectionTitlesAdapter(titles.toList(), this)
        // The title must be set before the adapter is attached so the first layout already
        // highlights it.
        titlesAdapter.setCurrentTitle(currentTitle)
        titlesAdapter.notifyDataSetChanged()
        titlesRV.adapter = titlesAdapter
        titlesRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        var items = getSectionItems(currentTitle)
        sectionItemsRV.adapter = SectionItemsAdapter(items, this)
        sectionItemsRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        btnBack.setOnClickListener {
            findNavController().popBackStack()
        }
        return root
    }

    fun onSectionClick(guid: String) {
        Bundle().apply {
            putString("guid", guid)
            // The guid travels to additionalExerciseFragment under the "guid" key.
            findNavController().navigate(R.id.additionalExerciseFragment, this)
        }
    }

     fun onTitleClick(view: View) {
        // The title is read back from the tapped row's text, which
        // SectionTitlesAdapter.ViewHolder.bind fills in, so the passed view must be that row.
        currentTitle = view.findViewById<AppCompatTextView>(R.id.tvLessonDifficulty).text.toString()
        titlesAdapter.setCurrentTitle(currentTitle)
        titlesAdapter.notifyDataSetChanged()
        updateSectionAdapter(view.findViewById<AppCompatTextView>(R.id.tvLessonDifficulty).text.toString())
    }

    private fun updateSectionAdapter(title: String) {
        val items = getSectionItems(title)
        // A fresh adapter replaces the old one instead of updating its list, so the lesson list is
        // fully redrawn on every title change.
        sectionItemsRV.adapter = SectionItemsAdapter(items, this)
    }

    private fun getSectionItems(title: String): List<AdditionalSectionItemModel> {
        val items = mutableListOf<AdditionalSectionItemModel>()
        repository.getLessonsByCourseName(courseName).forEach {
            // A lesson belongs to a title only when the text before its first "- " equals the title
            // exactly.
            if (title == it.name.substringBefore("- ")) {
                // context!! throws if this runs while the fragment is detached.
                items.add(AdditionalSectionItemModel(it, context!!))
            }
        }
        return items
    }

    private fun initView(root: View) {
        titlesRV = root.findViewById(R.id.rv_titles)
        sectionItemsRV = root.findViewById(R.id.rv_sections)
        btnBack = root.findViewById(R.id.btnBack)
    }
}

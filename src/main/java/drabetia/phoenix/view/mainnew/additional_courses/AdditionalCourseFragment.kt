/*
 * Shows one additional course: a header built from the course's JSON info sheet, and a vertical
 * list with one row per section of its lessons. The host AdditionalNavActivity supplies the course
 * name, which keys both the course and its sections in CourseRepository. Rows carry the lock flag
 * read when the fragment is created. Tapping an unlocked row opens the section screen, and tapping
 * a locked one opens the subscription screen. After BillingInteractor reports a purchase, the flag
 * is read again and the list is rebuilt.
 */
package drabetia.phoenix.view.mainnew.additional_courses

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import ru.sollenix.drabetia.domain.firebase.FbCourse
import ru.sollenix.drabetia.domain.firebase.FbCourseInfo
import ru.sollenix.drabetia.phoenix.R
import ru.sollenix.drabetia.phoenix.databinding.FragmentAdditionalCourseBinding

import drabetia.phoenix.repository.CourseRepository
import drabetia.phoenix.repository.DrabetiaFeatureLockLogic
import drabetia.phoenix.view.main.SubscriptionActivity
import drabetia.phoenix.view.mainnew.additional_courses.navigation.AdditionalNavActivity
import drabetia.phoenix.view.mainnew.billing.BillingException
import drabetia.phoenix.view.mainnew.interactor.BillingInteractor
import drabetia.phoenix.view.mainnew.interactor.BillingInteractorListener
import drabetia.phoenix.view.mainnew.models.view.AdditionalLessonMainModel

class AdditionalCourseFragment : Fragment(), BillingInteractorListener {
    private val repository = CourseRepository.getInstance()
    private lateinit var binding: FragmentAdditionalCourseBinding
    private lateinit var currentCourse: FbCourse

    /**
     * Read once when the fragment is constructed and handed to each adapter; only
     * onSuccessPurchase changes it.
     */
    private var isLocked = DrabetiaFeatureLockLogic.getInstance().isLessonLocked(0)
    private lateinit var courseName:String
    private lateinit var courseInfo: FbCourseInfo
    private val billingInteractor = BillingInteractor()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FragmentAdditionalCourseBinding>(inflater, R.layout.fragment_additional_course, container, false)
        var v = binding.root
        // The cast requires the host activity to be AdditionalNavActivity; any other host throws
        // ClassCastException here.
        courseName = (activity as AdditionalNavActivity).getCourseName()
        currentCourse = repository.getCourseByName(courseName)
        val gson =  Gson()
        // The course info is stored as a JSON string inside the course; a course without an info
        // sheet has none and, as its tile does, shows its name with no photo or link.
        courseInfo = gson.fromJson(currentCourse.info, FbCourseInfo::class.java) ?: FbCourseInfo(courseName, "", "", "")
        var sectionsLessonsList = repository.getLessonsWithSections(courseName)

        val lessonMainModel = AdditionalLessonMainModel(
            courseName,
            courseInfo.title,
            courseInfo.photo
        )

        binding.course = lessonMainModel


        // Each map value is one section's lesson list, so the adapter gets one row per section, in
        // the map's iteration order.
        var list = sectionsLessonsList.values.toList()
        var adapter = AdditionalSectionsAdapter(this, list, isLocked)
        binding.root.findViewById<RecyclerView>(R.id.rv_home_work_items).adapter = adapter
        var layoutmanager = LinearLayoutManager(context)
        layoutmanager.orientation = RecyclerView.VERTICAL
        binding.root.findViewById<RecyclerView>(R.id.rv_home_work_items).layoutManager = layoutmanager
        binding.btnBack.setOnClickListener {
            activity?.finish()
        }
        // Registers this fragment so purchase results arrive through onSuccessPurchase and
        // onBillingError.
        billingInteractor.subscribe(this)

        binding.container.setOnClickListener {
            // With no link the header tap does nothing; otherwise the link goes to whichever app
            // handles ACTION_VIEW for it.
            if (courseInfo.link.isNullOrEmpty()) return@setOnClickListener
            val openURL = Intent(Intent.ACTION_VIEW)
            openURL.data = Uri.parse(courseInfo.link)
            startActivity(openURL)
        }
        return v
    }


    /**
     * Receives a section's guid; when unlocked, passes it under the key currentSection to the
     * additionalSectionFragment destination, otherwise opens the subscription screen.
     */
    fun onClick(itemGuid: String) {
        if (!isLocked) {
            val bundle = Bundle()

            bundle.putString("currentSection", itemGuid )

            findNavController().navigate(R.id.additionalSectionFragment, bundle)

        } else onProClick()
    }

    fun onProClick() {
        val intent = Intent(getContext(), SubscriptionActivity::class.java)
        // PLACE_NAME tells SubscriptionActivity the screen was opened from additional_course.
        intent.putExtra("PLACE_NAME","additional_course")
        startActivity(intent)
    }

    override fun onSuccessPurchase() {
        // The adapter keeps its lock flag as a constructor value, so the new state reaches the
        // rows only through the fresh adapter built below.
        isLocked = DrabetiaFeatureLockLogic.getInstance().isLessonLocked(4)
        var sectionsLessonsList = repository.getLessonsWithSections(courseName)
        var list = sectionsLessonsList.values.toList()
        var adapter = AdditionalSectionsAdapter(this, list, isLocked)
        binding.root.findViewById<RecyclerView>(R.id.rv_home_work_items).adapter = adapter
    }

    override fun onBillingError(billingException: BillingException) {

    }

}

package drabetia.phoenix.view.mainnew.additional_courses.navigation

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import ru.sollenix.drabetia.phoenix.R

class AdditionalNavActivity : AppCompatActivity() {

    companion object {
        const val COURSE_NAME = "course_name"
    }

    private var courseName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra may be absent, and then the name stays null. Read before setContentView, whose
        // NavHostFragment creates the course fragment, which asks for the name at once.
        courseName = intent.getStringExtra(COURSE_NAME)
        setContentView(R.layout.activity_additional_nav)
    }

    /**
     * Returns an empty string when no course name was passed.
     */
    fun getCourseName(): String {
        return courseName ?: ""
    }
}

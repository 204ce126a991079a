/*
 * Lets the user choose how reminder notifications behave, then saves and schedules them. There are
 * three exclusive modes, stored as numbers: 0 for chosen days of the week, 1 for a count of days
 * without lessons, and 3 for notifications off. Each mode has a radio button, a clickable row and
 * a setter that recolours and enables its controls and checks or unchecks its radio. The screen is
 * filled from the view model's stored UserNotification, and leaving it sends the chosen mode,
 * message and day count back to the view model, which answers through onSuccess or onFailure.
 * setAlarm replaces any earlier daily work request with one whose first run falls at the stored
 * hour and minute.
 */
package drabetia.phoenix.view.mainnew.notificationSettings

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import java.util.Calendar
import java.util.concurrent.TimeUnit

import ru.sollenix.drabetia.phoenix.R

import drabetia.phoenix.App
import drabetia.phoenix.view.mainnew.models.UserNotification
import drabetia.phoenix.view.mainnew.receivers.NotificationPublisherReceiver
import drabetia.phoenix.workers.NotificationWorker

class NotificationSetting : AppCompatActivity(), NotificationSettingView, NotificationSettingCallback {

  /**
   * Supplies the stored notification and the day list adapter, and receives this activity as the
   * callback for saving.
   */
  private lateinit var viewModel: NotificationSettingsViewModel
  private lateinit var btnBack : ImageButton
  private lateinit var listDays : RecyclerView
  private lateinit var radioDisableNotification : RadioButton
  private lateinit var radioDaysOfWeeks : RadioButton
  private lateinit var radioDaysWithoutLessons : RadioButton
  private lateinit var disableNotificationLayoutItem : ConstraintLayout
  private lateinit var layoutModeDaysOfWeekItem : ConstraintLayout
  private lateinit var layoutCountDaysItem : ConstraintLayout
  private lateinit var txtDaysOfWeeks : TextView
  private lateinit var txtDaysWithoutLesson : TextView
  private lateinit var txtDaysWithoutLessonTitle : TextView
  private lateinit var edtCountDay : EditText

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Night mode is switched off before the layout is inflated, and the view model must exist
    // before initGUI, which reads it for the adapter and the stored values.
    App.getInstance().disableNightMode()
    setContentView(R.layout.activity_notification_setting)
    viewModel = ViewModelProviders.of(this).get(NotificationSettingsViewModel::class.java)
    initGUI()
  }

  private fun initGUI(){
    btnBack = findViewById(R.id.btnBack)
    listDays = findViewById(R.id.listDays)
    radioDaysOfWeeks = findViewById(R.id.radio_by_days_of_week)
    radioDaysWithoutLessons = findViewById(R.id.radio_days_without_lesson)
    radioDisableNotification = findViewById(R.id.radio_disable_notification)
    txtDaysOfWeeks = findViewById(R.id.txt_by_days_of_week)
    txtDaysWithoutLesson = findViewById(R.id.txt_days_without_lesson)
    txtDaysWithoutLessonTitle = findViewById(R.id.txt_days_without_lesson_title)
    edtCountDay = findViewById(R.id.edt_count_day)


    btnBack.setOnClickListener {
      onBackPressed()
    }

    // Each radio listener acts only when its radio becomes checked. When the setters uncheck the
    // other two radios, their listeners fire with false and these checks ignore them, so the calls
    // do not loop.
    radioDaysOfWeeks.setOnCheckedChangeListener { buttonView, isChecked ->
      if(isChecked){
        setModeDaysOfWeek(isChecked)
        setModeDisableNotification(isChecked.not())
        setModeDaysWithoutLessons(isChecked.not())
      }
    }

    radioDaysWithoutLessons.setOnCheckedChangeListener { buttonView, isChecked ->
      if(isChecked){
        setModeDaysOfWeek(isChecked.not())
        setModeDisableNotification(isChecked.not())
        setModeDaysWithoutLessons(isChecked)
      }
    }

    radioDisableNotification.setOnCheckedChangeListener { buttonView, isChecked ->
      if(isChecked){
        setModeDisableNotification(isChecked)
        setModeDaysOfWeek(isChecked.not())
        setModeDaysWithoutLessons(isChecked.not())
      }
    }

    // The adapter comes from the view model, so setModeDaysOfWeek switches its items on and off
    // through the view model rather than through the list.
    listDays.adapter = viewModel.getDaysNotificationAdapter()

    disableNotificationLayoutItem = findViewById(R.id.disable_notification_layout_item)
    layoutModeDaysOfWeekItem = findViewById(R.id.layout_mode_days_item)
    layoutCountDaysItem = findViewById(R.id.mode_count_days_without_lesson_item)

    // A row click acts only if its radio is not yet checked. Checking the radio also fires that
    // radio's listener, so the same three setters run twice with the same arguments and leave the
    // same state.
    disableNotificationLayoutItem.setOnClickListener {
      val isChecked = radioDisableNotification.isChecked.not()
      if(isChecked){
          radioDisableNotification.isChecked = isChecked
          setModeDisableNotification(isChecked)
          setModeDaysOfWeek(isChecked.not())
          setModeDaysWithoutLessons(isChecked.not())
      }
    }

    layoutModeDaysOfWeekItem.setOnClickListener {
      val isChecked = radioDaysOfWeeks.isChecked.not()
      if(isChecked){
        radioDaysOfWeeks.isChecked = isChecked
        setModeDaysOfWeek(isChecked)
        setModeDisableNotification(isChecked.not())
        setModeDaysWithoutLessons(isChecked.not())
      }
    }

    layoutCountDaysItem.setOnClickListener {
      val isChecked = radioDaysWithoutLessons.isChecked.not()
      if(isChecked){
        radioDaysWithoutLessons.isChecked = isChecked
        setModeDaysOfWeek(isChecked.not())
        setModeDisableNotification(isChecked.not())
        setModeDaysWithoutLessons(isChecked)
      }
    }

    findViewById<TextView>(R.id.txtTime).setOnClickListener {
      openTimePickerDialog()
    }

    // Runs last because the setters it calls use the views looked up above.
    initUserNotification()
  }

  private fun initUserNotification(){
    val userNotification = viewModel.getUserNotification()
    val textNotification = userNotification.getTextNotification()
    val countDays = userNotification.getCountDays()
    val mode = userNotification.getMode()
    val time = userNotification.getUserNotificationTime()
    findViewById<TextView>(R.id.txtTime).text = time
    findViewById<EditText>(R.id.txtTextNotification).setText(textNotification)
    edtCountDay.setText(countDays.toString())
    // A stored mode other than 0, 1 or 3, for example 2, leaves all three radios unchecked and
    // greys the controls of every mode.
    setModeDaysOfWeek(mode == 0)
    setModeDaysWithoutLessons(1 == mode)
    setModeDisableNotification(3 == mode)
  }

  /**
   * Besides the colour and the radio, this disables the day list and passes the same flag to the
   * view model's adapter, so the list follows the selected mode.
   */
  override fun setModeDaysOfWeek(isEnable: Boolean) {
    if (isEnable)
      txtDaysOfWeeks.setTextColor(resources.getColor(com.appodeal.ads.R.color.white))
    else
      txtDaysOfWeeks.setTextColor(resources.getColor(R.color.disable_color_notification))
    listDays.isEnabled = isEnable
    radioDaysOfWeeks.isChecked = isEnable
    viewModel.setEnableAdapter(isEnable)
  }

  /**
   * The day count field can be edited only in this mode; in the other modes it is greyed and
   * locked.
   */
  override fun setModeDaysWithoutLessons(isEnable: Boolean) {
    if (isEnable) {
      txtDaysWithoutLesson.setTextColor(resources.getColor(com.appodeal.ads.R.color.white))
      txtDaysWithoutLessonTitle.setTextColor(resources.getColor(com.appodeal.ads.R.color.white))
      edtCountDay.setTextColor(resources.getColor(com.appodeal.ads.R.color.white))
      edtCountDay.isEnabled = true
    } else {
      txtDaysWithoutLesson.setTextColor(resources.getColor(R.color.disable_color_notification))
      txtDaysWithoutLessonTitle.setTextColor(resources.getColor(R.color.disable_color_notification))
      edtCountDay.setTextColor(resources.getColor(R.color.disable_color_notification))
      edtCountDay.isEnabled = false
    }
    radioDaysWithoutLessons.isChecked = isEnable
  }

  override fun setModeDisableNotification(isEnable: Boolean) {
    if (isEnable)
      findViewById<TextView>(R.id.txt_disable_notification).setTextColor(resources.getColor(com.appodeal.ads.R.color.white))
    else
      findViewById<TextView>(R.id.txt_disable_notification).setTextColor(resources.getColor(R.color.disable_color_notification))
    radioDisableNotification.isChecked = isEnable
  }

  /**
   * A back press, from the system or from btnBack, saves instead of closing. The activity closes
   * only when onSuccess runs, and a failure keeps it open with a toast.
   */
  override fun onBackPressed() {
    // Stays -1 when no radio is checked, for example after a stored mode outside 0, 1 and 3, and
    // is saved as -1.
    var mode = -1
    when{
      radioDaysOfWeeks.isChecked -> {
        mode = 0
      }
      radioDaysWithoutLessons.isChecked -> {
        mode = 1
      }
      radioDisableNotification.isChecked -> {
        mode = 3
      }
    }
    val text = findViewById<EditText>(R.id.txtTextNotification).text.toString()
    // An empty message falls back to the default string resource.
    // An empty or unreadable day count keeps the stored one.
    val countDays = edtCountDay.text.toString().toIntOrNull() ?: viewModel.getUserNotification().getCountDays()
    viewModel.saveUserNotification(if(text.isEmpty()) App.getInstance().getString(R.string.take_five_minutes_your_voice) else text, mode, countDays, this)
  }

  override fun onSuccess() {
    // Calls the superclass directly so that closing skips the saving override above and does not
    // save a second time.
    super.onBackPressed()
  }

  override fun onFailure(message: String) {
    Toast.makeText(this@NotificationSetting, message, Toast.LENGTH_SHORT).show()
  }

  private fun openTimePickerDialog(){
    val builder: AlertDialog.Builder = AlertDialog.Builder(this)
    val dialogView: View =
        LayoutInflater.from( this).inflate(R.layout.date_picker_dialog, null, false)
    val timePicker : TimePicker = dialogView.findViewById(R.id.timePicker)
    val btnCancel : Button = dialogView.findViewById(R.id.cancelButton)
    val btnSelect : Button = dialogView.findViewById(R.id.selectButton)
    // Declared before the button listeners, which capture it, and assigned after create. Clicks
    // arrive only once the dialog is shown, so by then it is set.
    var dialog : AlertDialog? = null
    btnCancel.setOnClickListener {
      dialog?.dismiss()
    }
    btnSelect.setOnClickListener{
      // Passes the picked hour, the minute and the device's 24-hour setting to the view model and
      // shows the string it returns.
      findViewById<TextView>(R.id.txtTime).text = viewModel.setTimeNotification(timePicker.currentHour, timePicker.currentMinute, DateFormat.is24HourFormat(this))
      dialog?.dismiss()
    }
    timePicker.setIs24HourView(android.text.format.DateFormat.is24HourFormat(this))
    builder.setView(dialogView)
    dialog = builder.create()
    dialog?.show()
    // The window's default background is made transparent so only the inflated layout draws the
    // dialog's look.
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
  }

  override fun setAlarm(userNotification: UserNotification) {
    val intent = Intent(this, NotificationPublisherReceiver::class.java)
    // Request code 0 and an equal intent give the same PendingIntent on every call, so the cancel
    // below clears an alarm registered with that intent.
    val pendingIntent = PendingIntent.getBroadcast(
        this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT
    )
    val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val calendar: Calendar = Calendar.getInstance()
    alarmManager.cancel(pendingIntent)
    // Takes today's date with the stored hour and minute, and zeroes the seconds and milliseconds
    // so the delay is counted from the exact minute.
    calendar[Calendar.HOUR_OF_DAY] = userNotification.getHour()
    calendar[Calendar.MINUTE] = userNotification.getMinute()
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0
    var timeDelay = calendar.timeInMillis - System.currentTimeMillis()

    // Example: with a stored time of 08:30 and a current time of 10:00, the delay is -5,400,000
    // ms. Adding 86,400,000 gives 81,000,000 ms (22.5 h), so the first run is tomorrow at 08:30.
    // At exactly 08:30 the delay is 0, which also moves the first run to the next day.
    if (timeDelay <= 0) {
      timeDelay += AlarmManager.INTERVAL_DAY
    }

    //workManager
    val request = PeriodicWorkRequest.Builder(
          NotificationWorker::class.java,
          1,
          TimeUnit.DAYS)
        .addTag("NOTIFICATION_WORKER")
        .setInitialDelay(timeDelay, TimeUnit.MILLISECONDS)
        .build()

    // The request repeats once a day, and its initial delay places the first run at the next
    // occurrence of the stored time.
    val worker = WorkManager.getInstance(this)
    // Cancelling every request with this tag before enqueueing means each call replaces the
    // schedule instead of adding a second daily request.
    worker.cancelAllWorkByTag("NOTIFICATION_WORKER")
    worker.enqueue(
        request
    )
  }
}

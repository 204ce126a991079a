/*
 * Drives a notification-schedule screen whose listeners only change how its views look. onCreate
 * inflates the layout through data binding and then wires the listeners. Three check boxes act as
 * one exclusive choice in onCheckedChanged: checking one unchecks the other two and recolours the
 * labels. The Monday label toggles a highlight backed by a WeekdayModel flag, and the two text
 * fields hide the soft keyboard when they lose focus. start() is how other screens open it.
 */
package drabetia.phoenix.view.mainnew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.phoenix.databinding.ActivityTrainingNotificationBinding;

import drabetia.phoenix.view.mainnew.models.WeekdayModel;

public class TrainingNotificationActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Set once in onCreate before setupListeners runs; every listener and onCheckedChanged reach
     * the views through it, so it must be assigned first.
     */
    private ActivityTrainingNotificationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_training_notification, null);
        setupListeners();

    }

    private void setupListeners() {
        // The model is local and captured only by the Monday lambda, so its flag lives as long as
        // that listener and starts out fresh each time onCreate runs.
        WeekdayModel weekdayModel = new WeekdayModel();
       // All three boxes share this activity as their listener; onCheckedChanged tells them apart
       // by view id.
       binding.checkBoxEveryDay.setOnCheckedChangeListener(this);
       binding.checkBoxDaysOfTheWeek.setOnCheckedChangeListener(this);
       binding.checkBoxNotStudy.setOnCheckedChangeListener(this);

       // Toggle: an unselected Monday becomes selected with the rounded background and
       // light-yellow text, and a selected one turns back, where resource 0 removes the background
       // and the text returns to white.
       binding.tvMonday.setOnClickListener(view -> {
           if(!weekdayModel.isMonday()){
               weekdayModel.setMonday(true);
               binding.tvMonday.setBackgroundResource(R.drawable.text_view_round_background);
               binding.tvMonday.setTextColor(getResources().getColor(R.color.colorYellowLight));
           }else {
               weekdayModel.setMonday(false);
               binding.tvMonday.setBackgroundResource(0);
               binding.tvMonday.setTextColor(getResources().getColor(R.color.colorWhite));
           }
       });
       binding.tvTuesday.setOnClickListener(view -> {

       });
       binding.tvWednesday.setOnClickListener(view -> {

       });
       binding.tvThursday.setOnClickListener(view -> {

       });
       binding.tvFriday.setOnClickListener(view -> {

       });
       binding.tvSaturday.setOnClickListener(view -> {

       });
       binding.tvSunday.setOnClickListener(view -> {

       });

       // Both fields share hideKeyBoard, which acts only when focus is lost.
       binding.etDaysWithoutLessons.setOnFocusChangeListener((view, hasFocus) -> {
            hideKeyBoard(view, hasFocus);
        });

       binding.etNotificationTime.setOnFocusChangeListener((view, hasFocus) -> {
           hideKeyBoard(view, hasFocus);
       });


        binding.navigationBack.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    /**
     * Hides the keyboard for the window of the view that just lost focus; gaining focus does
     * nothing, and if the system returns no InputMethodManager the call is skipped.
     */
    private void hideKeyBoard(View view, boolean hasFocus) {
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Builds an explicit intent with no extras, so the screen always opens in its default state.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, TrainingNotificationActivity.class));
    }


    /**
     * Keeps the three boxes mutually exclusive. Checking one calls setChecked(false) on the
     * others, and CompoundButton calls this listener again only for a box whose state actually
     * changes, so a previously checked box re-enters here with isChecked false. Example: with
     * "every day" checked, checking "not study" unchecks it, and the re-entry into the every-day
     * case greys tvEveryDay.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()){
            case R.id.check_box_not_study:
                // Besides its own label, this choice also whitens tvWithoutLessons, which the
                // unchecked branch greys again.
                if(isChecked){
                    binding.tvNotStudy.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.tvEveryDay.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.tvDaysOfWeek.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.tvWithoutLessons.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.checkBoxEveryDay.setChecked(false);
                    binding.checkBoxDaysOfTheWeek.setChecked(false);
                }else {
                    binding.tvNotStudy.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.tvWithoutLessons.setTextColor(getResources().getColor(R.color.colorGrey));
                    // The box is already unchecked when this branch runs, so this call changes
                    // nothing and causes no further callback.
                    binding.checkBoxNotStudy.setChecked(false);
                }
                break;

            case R.id.check_box_days_of_the_week:
                if (isChecked){
                    binding.tvDaysOfWeek.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.tvEveryDay.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.tvNotStudy.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.checkBoxEveryDay.setChecked(false);
                    binding.checkBoxNotStudy.setChecked(false);
                    // The seven weekday labels are whitened only while this choice is checked and
                    // greyed when it is cleared; the Monday highlight background is left untouched
                    // here.
                    binding.tvMonday.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.tvTuesday.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.tvWednesday.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.tvThursday.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.tvFriday.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.tvSaturday.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.tvSunday.setTextColor(getResources().getColor(R.color.colorWhite));
                }else {
                    binding.tvDaysOfWeek.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.checkBoxDaysOfTheWeek.setChecked(false);
                    binding.tvMonday.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.tvTuesday.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.tvWednesday.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.tvThursday.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.tvFriday.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.tvSaturday.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.tvSunday.setTextColor(getResources().getColor(R.color.colorGrey));
                }
                break;

            case R.id.check_box_every_day:
                if (isChecked){
                    binding.tvEveryDay.setTextColor(getResources().getColor(R.color.colorWhite));
                    binding.tvDaysOfWeek.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.tvNotStudy.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.checkBoxDaysOfTheWeek.setChecked(false);
                    binding.checkBoxNotStudy.setChecked(false);
                }else {
                    binding.tvEveryDay.setTextColor(getResources().getColor(R.color.colorGrey));
                    binding.checkBoxEveryDay.setChecked(false);
                }
                break;


        }
    }
}

/*
 * Screen for signing up for a lesson: it takes a name, a phone number and a choice of messenger,
 * and shows the time, the prices and a list of advantages. SignUpForLessonPresenter holds the
 * logic and reports back through the ISignUpForLessonView methods below. The text watchers send
 * each edit to the presenter for checking. The sign-up button subscribes to the presenter's Single
 * on the io scheduler and handles the result on the main thread. onResume asks the presenter for
 * the lesson info.
 */
package drabetia.phoenix.view.main.signUpLesson;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.pinball83.maskededittext.MaskedEditText;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.App;

public class SignUpForLessonActivity extends AppCompatActivity implements ISignUpForLessonView {

    private SignUpForLessonPresenter signUpForLessonPresenter;
    private ImageButton btnBack;
    private TextView txtNewPrice, txtOldPrice, txtTime;
    private RecyclerView listAdvantages;
    private TextInputLayout layoutName, layoutPhone;
    private EditText edtName;
    private MaskedEditText edtPhone;
    private CheckBox chkTg, chkWhats;
    private ConstraintLayout mainContent;
    private LinearLayout layoutWithChooseParam, layoutWithMessage;
    private Button btnSignUp;
    private ProgressBar progressBar;
    /**
     * Holds only the latest send subscription, so onDestroy can dispose it.
     */
    private Disposable sendDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //unable night mode
        App.getInstance().disableNightMode();

        setContentView(R.layout.activity_sign_up_for_lesson);

        // Created before initGUI and onResume, because the listeners and getInfo use this field.
        signUpForLessonPresenter = new SignUpForLessonPresenter(this);

        initGUI();
    }

    private void initGUI() {
        mainContent = findViewById(R.id.main_content);

        layoutName = findViewById(R.id.layout_name);
        layoutPhone = findViewById(R.id.layout_phone);

        progressBar = findViewById(com.appodeal.ads.R.id.progress);

        layoutWithChooseParam = findViewById(R.id.layout_with_choose_param);
        layoutWithMessage = findViewById(R.id.layout_with_message);

        btnBack = findViewById(R.id.btn_back);

        txtNewPrice = findViewById(R.id.txt_new_price);
        btnSignUp = findViewById(R.id.btn_sign_up);
        txtOldPrice = findViewById(R.id.txt_old_price);
        txtTime = findViewById(R.id.txt_time);
        listAdvantages = findViewById(R.id.listAdvantages);
        // Lays the advantages out as a vertical list; its adapter arrives later through showInfo.
        listAdvantages.setLayoutManager(new LinearLayoutManager(this));


        chkTg = findViewById(R.id.chk_tg);
        chkWhats = findViewById(R.id.chk_whats);

        edtName = (EditText) findViewById(R.id.etName);
        edtPhone = (MaskedEditText) findViewById(R.id.masked_edit_text);

        btnBack.setOnClickListener(view -> onBackPressed());

        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit sends the full name text to the presenter, which answers through
                // nameIsCorrect.
                signUpForLessonPresenter.checkName(edtName.getText().toString());
            }
        });

        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                try {
                    String phone = edtPhone.getUnmaskedText();
                    signUpForLessonPresenter.checkPhone(phone);
                } catch (Exception e) { }
            }
        });

        // Each click builds and subscribes a new Single. The network work runs on io, and the
        // callbacks run on the main thread because they change views.
        btnSignUp.setOnClickListener(view -> signUpForLessonPresenter
                .sentMailSingle(edtName.getText().toString(), edtPhone.getUnmaskedText() , chkTg.isChecked(), chkWhats.isChecked())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Stored first, so that onDestroy can cancel a send that is still running.
                        sendDisposable = disposable;
                        signUpForLessonPresenter.sendingMessage();
                    }

                    @Override
                    public void onSuccess(Boolean isSuccess) {
                        // Called for both true and false, so the sending state always ends; only
                        // true closes the screen.
                        signUpForLessonPresenter.successSentMessage();
                        if (isSuccess) {
                            onBackPressed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null", so Log.e and
                        // the presenter never get null.
                        Log.e(SignUpForLessonPresenter.class.getSimpleName(), String.valueOf(e.getMessage()));
                        signUpForLessonPresenter.failSentMessage(String.valueOf(e.getMessage()));
                    }
                }));

        // Each box's listener recolors both boxes, which keeps the two labels in step.
        chkTg.setOnCheckedChangeListener((buttonView, isChecked) -> refreshCheckBox());

        chkWhats.setOnCheckedChangeListener((buttonView, isChecked) -> refreshCheckBox());
    }

    private void setColorLineEditText(EditText editText, boolean isCorrect) {

        int color = isCorrect
                ? getResources().getColor(R.color.edit_text_default_color)
                : getResources().getColor(R.color.error_color);
        ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(color));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, so the info is loaded again. refreshCheckBox gives
        // the labels their colors before any box is toggled.
        signUpForLessonPresenter.getInfo();
        refreshCheckBox();
    }

    @Override
    protected void onDestroy() {
        // Null when the button was never pressed.
        if (sendDisposable != null) {
            sendDisposable.dispose();
        }
        super.onDestroy();
    }

    private void refreshCheckBox() {
        // A checked box gets a white label; an unchecked one gets unchecked_check_box.
        chkTg.setTextColor(chkTg.isChecked() ? getResources().getColor(android.R.color.white) : getResources().getColor(R.color.unchecked_check_box));
        chkWhats.setTextColor(chkWhats.isChecked() ? getResources().getColor(android.R.color.white) : getResources().getColor(R.color.unchecked_check_box));
    }

    /**
     * STATE SEGMENT
     * **/

    @Override
    public void showInfo(String time, String newPrice, String oldPrice, LessonTeacherAdapter lessonTeacherAdapter) {
        txtNewPrice.setText(newPrice);
        txtTime.setText(time);
        txtOldPrice.setText(oldPrice);

        // The OR adds the strike-through to the old price and keeps the flags already set.
        txtOldPrice.setPaintFlags(txtOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        listAdvantages.setAdapter(lessonTeacherAdapter);
    }

    @Override
    public void successSendingMail() {
        // Undoes sendingMail by hiding the progress bar and showing the button again.
        progressBar.setVisibility(View.GONE);
        btnSignUp.setVisibility(View.VISIBLE);
    }

    @Override
    public void failSendingMail(String error) {
        // Same reset as on success, so the user can press the button and try again.
        progressBar.setVisibility(View.GONE);
        btnSignUp.setVisibility(View.VISIBLE);
    }

    @Override
    public void nameIsCorrect(boolean isCorrect) {
        if (!isCorrect){
            // Passing null clears the error that an earlier check set.
            layoutName.setError(getString(R.string.need_enter_name));
        } else layoutName.setError(null);
    }

    @Override
    public void phoneNoCorrect(boolean isCorrect) {
        if (!isCorrect){
            layoutPhone.setError(getString(R.string.need_enter_phone_number));
        } else layoutPhone.setError(null);
    }

    @Override
    public void setEnableBtn(boolean isEnable) {

    }

    @Override
    public void socialNoFound() {
        // A positive duration is taken as milliseconds, so the message stays for one second.
        Snackbar.make(mainContent, getString(R.string.you_must_messenger), 1000).show();
    }

    @Override
    public void refreshContentLayout(boolean isSuccessSentMessage) {
        // Exactly one of the two layouts is visible: the form while the value is false, the
        // message once it is true.
        layoutWithChooseParam.setVisibility(isSuccessSentMessage ? View.GONE : View.VISIBLE);
        layoutWithMessage.setVisibility(isSuccessSentMessage ? View.VISIBLE : View.GONE);
    }

    @Override
    public void sendingMail() {
        // Hiding the button during a send keeps it from being pressed again until a result
        // arrives.
        progressBar.setVisibility(View.VISIBLE);
        btnSignUp.setVisibility(View.GONE);
    }
}

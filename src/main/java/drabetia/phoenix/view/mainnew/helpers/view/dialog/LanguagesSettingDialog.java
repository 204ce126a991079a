/*
 * Shows a full-screen dialog, anchored to the top of the window, with a spinner for choosing the
 * course language. The constructor injects the preferences, builds the dialog and binds its views,
 * then fills the spinner from LanguageHelper and preselects the language whose code is stored in
 * SharedPrefs. Each pick is saved as a language code, shown in the spinner and reported to
 * analytics as a change from the language preselected on opening. The listener hears when the
 * dialog is shown and when it is dismissed.
 */
package drabetia.phoenix.view.mainnew.helpers.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import javax.inject.Inject;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.AnalyticEvents;

import drabetia.phoenix.App;
import drabetia.phoenix.repository.CourseRepository;
import drabetia.phoenix.view.mainnew.helpers.LanguageHelper;
import drabetia.phoenix.view.mainnew.helpers.view.LanguagesSpinner;
import drabetia.phoenix.view.mainnew.utils.SharedPrefs;

public class LanguagesSettingDialog {

    @BindView(R.id.btn_close_spinner)
    LinearLayout btnClose;

    @BindView(R.id.spinner)
    LanguagesSpinner spinner;

    @BindView(R.id.layout_out_of_spinner)
    ConstraintLayout rootLayout;

    @BindView(R.id.tonality)
    TextView tvTonality;

    @Inject
    CourseRepository courseRepository;

    @Inject
    SharedPrefs sharedPrefs;
    private Context context;

    private MaterialDialog dialog;

    /**
     * toLanguage holds the latest pick, while fromLanguage is set once, when the spinner is
     * filled, and is not updated after a pick, so each analytics event reports the change from the
     * language shown on opening.
     */
    private String toLanguage = "";
    private String fromLanguage = "";
    private OnTonalitySettingsDialogListener listener;

    /**
     * Injection must run before initTonalitySpinner because it reads sharedPrefs, and initDialog
     * must run before it too, since binding the dialog's views is what sets spinner.
     */
    public LanguagesSettingDialog(Context context, OnTonalitySettingsDialogListener listener) {
        this.listener = listener;
        this.context = context;
        App.getInjectionManager().getLessonsComponent().inject(this);
        initDialog();
        List<String> languages = LanguageHelper.getLanguageCourse(context);
        initTonalitySpinner(languages);
    }

    private void initDialog() {
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.language_setting_dialog, false)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .build();

        dialog.getWindow().setGravity(Gravity.TOP);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A null background lets the custom layout draw the whole window itself.
        dialog.getWindow().setBackgroundDrawable(null);

        ButterKnife.bind(this, dialog);
        String languageSetdingTitle = context.getResources().getString(R.string.course_language);
        tvTonality.setText(languageSetdingTitle);

        dialog.setOnDismissListener(dialogInterface -> listener.onDismiss());
    }

    public void initTonalitySpinner(List<String> languages) {

        spinner.setLanguages(languages);
        fromLanguage = LanguageHelper.getLanguageByCode(sharedPrefs.getCourseLanguageCode(), context);
        spinner.setCurrentValue(fromLanguage);
        spinner.setListener(language -> {
            saveInSharedPrefs(language);
        });

    }

    private void saveInSharedPrefs(String language) {
        toLanguage = language;
        sharedPrefs.saveCourseZeroLanguageCode(LanguageHelper.getLanguageCode(language, context));
        spinner.setCurrentValue(language);
        AnalyticEvents.getInstance().changeLanguage(fromLanguage, toLanguage);

    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            listener.onShow();
        }

    }

    @OnClick(R.id.btn_close_spinner)
    void onBtnCloseClicked() {
        dialog.dismiss();
    }
}

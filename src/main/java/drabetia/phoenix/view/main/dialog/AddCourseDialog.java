/*
 * Shows a cancelable dialog where the user types a lesson code and confirms it, opens an email
 * app, or closes the dialog. The constructor builds the dialog, then binds the annotated field and
 * click handlers to its content, then adjusts the code field. That order matters because binding
 * needs the built dialog, and the field is null until it is bound. On confirm the typed text goes
 * to the listener unchanged, and the dialog stays open until the caller dismisses it.
 */
package drabetia.phoenix.view.main.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.settings.LocaleManager;

public class AddCourseDialog {
    private final Context context;
    private final AddCourseDialogListener listener;
    private final String currentLocal;

    @BindView(R.id.etLessonCode)
    AppCompatEditText etLessonCode;

    private MaterialDialog dialog;

    public AddCourseDialog(Context context, AddCourseDialogListener listener) {
        this.context = context;
        this.listener = listener;
        currentLocal = LocaleManager.getDefaultLocale(context);
        initDialog();
        ButterKnife.bind(this, dialog);
        initEditText();
    }

    private void initDialog() {
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_add_lessons_new, false)
                .canceledOnTouchOutside(true)
                .cancelable(true)
                .build();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
    }

    /**
     * Copies the existing filters into an array one slot longer and appends AllCaps, so filters
     * set elsewhere (for example a length limit from the layout) keep working. With no prior
     * filters the array holds only AllCaps. The underline bit is OR-ed into the paint flags so
     * that other flags survive.
     */
    private void initEditText() {
        InputFilter[] oldFilters = etLessonCode.getFilters();
        int oldFiltersLength = oldFilters.length;
        int newFiltersLength = oldFiltersLength + 1;
        InputFilter[] newFilters = new InputFilter[newFiltersLength];
        System.arraycopy(oldFilters, 0, newFilters, 0, oldFiltersLength);
        newFilters[oldFiltersLength] = new InputFilter.AllCaps();
        etLessonCode.setFilters(newFilters);
        etLessonCode.setPaintFlags(etLessonCode.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * The isShowing checks make repeated show or dismiss calls no-ops.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @OnClick(R.id.btn_add)
    public void onConfirmButtonClick(View view) {
        // Sends the raw text, which may be empty.
        listener.onCodeChanged(etLessonCode.getText().toString());
    }

    @OnClick({R.id.btnEmail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnEmail:
                openEmailClient();
                break;
        }
    }

    /**
     * A SENDTO intent with a mailto URI is matched only by email apps, and it is wrapped in a
     * chooser with an empty title.
     */
    private void openEmailClient() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "contact@mail.example", null));
        context.startActivity(Intent.createChooser(intent, ""));
    }

    @OnClick(com.appodeal.ads.R.id.close)
    public void onCloseClicked(View view) {
        dismiss();
    }

    public interface AddCourseDialogListener {
        void onCodeChanged(String code);
    }
}

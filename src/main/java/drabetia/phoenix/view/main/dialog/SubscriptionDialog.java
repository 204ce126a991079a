/*
 * Shows a cancelable dialog with month and year subscription buttons and forwards each tap to the
 * listener. The buttons are bound to the dialog's content in the constructor. Taps do not close
 * the dialog and the class has no dismiss method, so the dialog closes only by being cancelled,
 * through back or an outside touch.
 */
package drabetia.phoenix.view.main.dialog;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sollenix.drabetia.phoenix.R;

public class SubscriptionDialog {
    private SubscriptionDialogListener listener;
    @BindView(R.id.monthSubscriptionButton)
    AppCompatTextView monthSubscriptionButton;
    @BindView(R.id.yearSubscriptionButton)
    AppCompatTextView yearSubscriptionButton;

    private MaterialDialog dialog;

    public SubscriptionDialog(Context context, SubscriptionDialogListener listener){
        this.listener = listener;
        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_subscription, false)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .build();
        ButterKnife.bind(this, dialog);
    }

    public void show(){
        dialog.show();
    }

    @OnClick(R.id.monthSubscriptionButton)
    public void onMonthSubscriptionButtonClicked() {
        listener.onMonthSubscript();
    }

    @OnClick(R.id.yearSubscriptionButton)
    public void onYearSubscriptionButtonClicked() {
        listener.onYearSubscript();
    }
}

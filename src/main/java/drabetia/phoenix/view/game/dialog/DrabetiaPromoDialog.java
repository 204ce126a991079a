/*
 * Builds a cancelable promo dialog from a custom layout and binds its three buttons with
 * ButterKnife. Taps on the VK and Instagram icons go to the PromoDialogListener, and the confirm
 * button only closes the dialog. The VK icon is hidden unless the current locale code is exactly
 * "ru". Callers construct the dialog once and then call show() and dismiss() on it.
 */
package drabetia.phoenix.view.game.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sollenix.drabetia.domain.CurrentLocale;
import ru.sollenix.drabetia.phoenix.R;

public class DrabetiaPromoDialog {

    private Context context;
    private MaterialDialog dialog;
    private PromoDialogListener listener;

    @BindView(R.id.btn_understandably)
    Button btnUnderstandably;

    @BindView(R.id.btnInstagram)
    ImageView btnInstagram;

    @BindView(R.id.btnVk)
    ImageView btnVk;

    public DrabetiaPromoDialog(Context context, PromoDialogListener promoDialogListener) {
        this.context = context;
        this.listener = promoDialogListener;
        this.dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.drabetia_dialog_promo, false)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .build();

        // Binding has to come after build(), because the annotated views live in the dialog's
        // custom view; before this line the button fields are null.
        ButterKnife.bind(this, dialog);

        // "ru".equals(...) is written in this order so that a null locale code counts as
        // non-Russian instead of throwing.
        if(!"ru".equals(new CurrentLocale(context).code())) {
            btnVk.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.btn_understandably)
    void undertandably() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @OnClick(R.id.btnVk)
    void onClickVk() {
        // A null listener is allowed; the tap is then ignored.
        if (listener != null) {
            listener.onVkClicked();
        }
    }

    @OnClick(R.id.btnInstagram)
    void onClickInst() {
        if (listener != null) {
            listener.onInstagramClicked();
        }
    }

    public void show() {
        dialog.show();
        // The window background is replaced on each show so the layout's own shape shows through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void dismiss() {
        // The isShowing() check makes dismiss() a no-op when the dialog is already closed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

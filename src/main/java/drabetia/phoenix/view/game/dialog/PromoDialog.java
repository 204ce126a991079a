/*
 * Shows a cancelable promo dialog from the dialog_promo layout, binds its views with ButterKnife
 * and passes button taps to a PromoDialogListener. Tapping btnRepost hides that button and reveals
 * inputPromo. Text typed there is upper-cased and checked against a code derived from the current
 * date. A match calls onRepostClicked, and a mismatch shows a toast and clears the field. Callers
 * switch the repost button's look with setBtnRepostDisable or setBtnRepostEnabled, and open or
 * close the dialog with show and dismiss.
 */
package drabetia.phoenix.view.game.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Date;

import ru.sollenix.drabetia.domain.CurrentLocale;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.utils.PromocodeHash;

import drabetia.phoenix.repository.DrabetiaFeatureLockLogic;

public class PromoDialog {

    private PromoDialogListener listener;
    private MaterialDialog dialog;

    @BindView(R.id.btnMonthFree)
    AppCompatTextView btnMonthFree;

    @BindView(R.id.inputPromo)
    EditText inputPromo;

    @BindView(R.id.btnRepost)
    AppCompatTextView btnRepost;

    @BindView(R.id.btnInstagram)
    ImageView btnInstagram;

    @BindView(R.id.btnVk)
    ImageView btnVk;

    private Context context;

    public PromoDialog(Context context, PromoDialogListener listener) {
        this.context = context;
        this.listener = listener;

        dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_promo, false)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .build();

        // Binding must happen before any @BindView field is touched, because those fields stay
        // null until ButterKnife finds the views inside the dialog's custom view.
        ButterKnife.bind(this, dialog);

        inputPromo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String promo = inputPromo.getText().toString();
                // Nothing is checked while there are three characters or fewer. Once the text
                // grows past three, every further change is checked again, so typing "ABCD" checks
                // at the fourth character.
                if (promo.length() > 3) {
                    if (isPromo(promo)) {
                        listener.onRepostClicked();
                    } else {
                        Toast.makeText(context, R.string.wrong_value, Toast.LENGTH_LONG).show();
                        // Clearing the field fires afterTextChanged again with length 0, which
                        // skips the check, so this does not recurse.
                        inputPromo.setText("");
                    }
                }
            }
        });
        // Input passes through the AllCaps filter first, so the comparison only ever sees
        // upper-case letters.
        inputPromo.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        // When the month subscription id equals this fixed id, the free-offer button shows the
        // week_free text instead of its layout default.
        if ("drabetia_free_week_month_subscription_01".equals(DrabetiaFeatureLockLogic.getInstance().getMonthSubId()))
            btnMonthFree.setText(R.string.week_free);

        // btnVk stays visible only when the locale code is exactly "ru", and is removed from
        // layout otherwise.
        if (!"ru".equals(new CurrentLocale(context).code()))
            btnVk.setVisibility(View.GONE);
    }

    private boolean isPromo(final String promo) {
        // The expected code is recomputed from the current Date on every check and compared as an
        // exact, case-sensitive string.
        final String curDateShortCrypt = PromocodeHash.shortMd5(new Date());
        return curDateShortCrypt.equals(promo);
    }

    @OnClick({R.id.btnMonthFree,
            R.id.btnRepost,
            R.id.btnInstagram,
            R.id.btnVk})
    public void onButtonClicked(View view) {
        // btnRepost does not notify the listener. It only swaps itself for the promo input, and a
        // correct code later triggers onRepostClicked.
        switch (view.getId()) {
            case R.id.btnMonthFree:
                listener.onMonthFreeClicked();
                break;
            case R.id.btnRepost:
                btnRepost.setVisibility(View.GONE);
                inputPromo.setVisibility(View.VISIBLE);
                break;
            case R.id.btnInstagram:
                listener.onInstagramClicked();
                break;
            case R.id.btnVk:
                listener.onVkClicked();
                break;
            default:
                break;
        }
    }

    public void setBtnRepostDisable() {
        btnRepost.setClickable(false);
        btnRepost.setFocusable(false);
        // The drawable is cleared first so the flat disabled colour below is what shows.
        btnRepost.setBackground(null);
        //noinspection deprecation
        btnRepost.setBackgroundColor(context.getResources().getColor(R.color.dialogRepostButtonDisabledBackground));
        //noinspection deprecation
        btnRepost.setTextColor(context.getResources().getColor(R.color.dialogRepostButtonDisabledTextColor));
        btnRepost.invalidate();
    }

    public void setBtnRepostEnabled() {
        btnRepost.setClickable(true);
        btnRepost.setFocusable(true);
        // Restores the yellow_button drawable that the disabled state replaced with a plain
        // colour.
        btnRepost.setBackground(context.getResources().getDrawable(R.drawable.yellow_button));
        //noinspection deprecation
        btnRepost.setTextColor(context.getResources().getColor(R.color.colorBlack));
        btnRepost.invalidate();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // The isShowing guard makes dismiss a no-op when the dialog is not on screen.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }


}

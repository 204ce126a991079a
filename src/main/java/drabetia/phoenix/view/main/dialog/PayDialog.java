/*
 * Offers a payment choice in a dialog that outside touches do not close, with a buy button and a
 * watch-ads button. Each button calls the matching listener method first and then dismisses the
 * dialog.
 */
package drabetia.phoenix.view.main.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.afollestad.materialdialogs.MaterialDialog;

import ru.sollenix.drabetia.phoenix.R;

public class PayDialog {
    private final MaterialDialog build;

    public PayDialog(Context context, PayDialogListener resultDialogListener) {
        build = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_pay, false)
                .canceledOnTouchOutside(false)
                .build();
        // A transparent window background leaves only the custom layout's own drawing visible.
        Window window = build.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        build.findViewById(com.appodeal.ads.R.id.buyButton).setOnClickListener(view -> {
            resultDialogListener.buy();
            build.dismiss();
        });

        build.findViewById(R.id.watchAdsButton).setOnClickListener(view -> {
            resultDialogListener.watchAds();
            build.dismiss();
        });
    }

    public void show() {
        build.show();
    }

    public void dismiss() {
        build.dismiss();
    }
}

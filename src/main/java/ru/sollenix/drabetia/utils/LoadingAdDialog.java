package ru.sollenix.drabetia.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import ru.sollenix.drabetia.sharedlibrary.R;

/**
 * Shown while an ad loads. The user may cancel it with back or a touch outside; the ad controllers
 * listen for that cancel and then do not show the ad.
 */
public class LoadingAdDialog extends Dialog {

    public LoadingAdDialog(Context context) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading_ad);
    }
}

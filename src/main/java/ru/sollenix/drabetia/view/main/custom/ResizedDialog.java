package ru.sollenix.drabetia.view.main.custom;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * MaterialDialog that shows the given layout at a fixed width in dp.
 */
public class ResizedDialog extends MaterialDialog {

    private final int widthPx;

    public ResizedDialog(Context context, @LayoutRes int layoutRes, int widthDp) {
        super(new MaterialDialog.Builder(context).customView(layoutRes, false));
        widthPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public void show() {
        super.show();
        // The window takes its size when shown, so the width is set after that.
        if (getWindow() != null) {
            getWindow().setLayout(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}

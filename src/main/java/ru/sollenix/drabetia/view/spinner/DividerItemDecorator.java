package ru.sollenix.drabetia.view.spinner;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Line between the rows of a spinner's drop-down list, drawn with the drawable given to
 * setDrawable.
 */
public class DividerItemDecorator extends DividerItemDecoration {

    public DividerItemDecorator(Context context, int orientation) {
        super(context, orientation);
    }
}

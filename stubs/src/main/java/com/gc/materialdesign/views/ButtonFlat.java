// Stand-in for the MaterialDesign widget library (com.gc.materialdesign.views), which the registry
// doesn't serve: a flat text button, with no fill of its own.
package com.gc.materialdesign.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Transparent, with a grey tint while pressed and grey text while disabled. A background or text
 * colour set in the layout is kept.
 */
public class ButtonFlat extends Button {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public ButtonFlat(Context context) {
        this(context, null);
    }

    public ButtonFlat(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "background") == null) {
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0x33000000));
            background.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
            setBackground(background);
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "textColor") == null) {
            setTextColor(new ColorStateList(
                    new int[][]{new int[]{-android.R.attr.state_enabled}, new int[0]},
                    new int[]{0xFF9E9E9E, 0xFF3F51B5}));
        }
    }
}

// Stand-in for the data-binding adapters' TextViewBindingAdapter (databinding-adapters is not
// served): the setter the bindings use for android:text.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * Sets the text, but leaves the view alone when it already shows the same plain characters
     * (null counts as empty), so a rebind with an unchanged value keeps its cursor and selection.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence newText = text == null ? "" : text;
        CharSequence oldText = view.getText();
        if (!(newText instanceof Spanned) && !(oldText instanceof Spanned)
                && TextUtils.equals(newText, oldText)) {
            return;
        }
        view.setText(text);
    }
}

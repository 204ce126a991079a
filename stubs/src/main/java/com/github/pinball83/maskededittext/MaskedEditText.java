// Stand-in for the masked-edittext library (com.github.pinball83.maskededittext), which the
// registry doesn't serve: a text field that lays what is typed into a mask, such as a phone
// number form.
package com.github.pinball83.maskededittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The mask comes from the layout (app:mask, for example "+7 (***) ***-**-**"); each '*' is a place
 * for one typed letter or digit and every other character is shown as it stands. Without a mask the
 * text is taken as typed.
 */
public class MaskedEditText extends EditText {

    private static final char SLOT = '*';

    private String mask;
    private String unmasked = "";
    private boolean formatting;

    public MaskedEditText(Context context) {
        this(context, null);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mask = stringAttr(attrs, "mask");
        if (mask != null && mask.indexOf(SLOT) < 0) mask = null;
        addTextChangedListener(new TextWatcher() {
            private int lengthBefore;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lengthBefore = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting || mask == null) return;
                String raw = extract(s.toString());
                // Deleting only a literal of the mask would give back the same text: take the last
                // typed character away instead.
                if (s.length() < lengthBefore && raw.equals(unmasked) && !raw.isEmpty()) {
                    raw = raw.substring(0, raw.length() - 1);
                }
                unmasked = raw;
                String formatted = format(raw);
                if (!formatted.contentEquals(s)) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
                setSelection(s.length());
            }
        });
    }

    /** Reads a string attribute of the app's namespace by name; null when it is not set. */
    private String stringAttr(AttributeSet attrs, String name) {
        if (attrs == null) return null;
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (id == 0) return null;
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getString(0);
        } finally {
            a.recycle();
        }
    }

    /** Only what was typed into the mask's places, without the mask's own characters. */
    public String getUnmaskedText() {
        return mask == null ? String.valueOf(getText()) : unmasked;
    }

    /** Walks the text along the mask: literals in their place are skipped, the rest is typed input. */
    private String extract(String text) {
        StringBuilder raw = new StringBuilder();
        int slots = 0;
        for (int i = 0; i < mask.length(); i++) if (mask.charAt(i) == SLOT) slots++;
        int m = 0;
        for (int i = 0; i < text.length() && raw.length() < slots; i++) {
            char c = text.charAt(i);
            if (m < mask.length() && mask.charAt(m) != SLOT && c == mask.charAt(m)) {
                m++;
                continue;
            }
            if (!Character.isLetterOrDigit(c)) continue;
            raw.append(c);
            while (m < mask.length() && mask.charAt(m) != SLOT) m++;
            m++;
        }
        return raw.toString();
    }

    /** The mask filled with the input up to its last typed character; empty for no input. */
    private String format(String raw) {
        if (raw.isEmpty()) return "";
        StringBuilder out = new StringBuilder();
        int r = 0;
        for (int i = 0; i < mask.length() && r < raw.length(); i++) {
            char m = mask.charAt(i);
            out.append(m == SLOT ? raw.charAt(r++) : m);
        }
        return out.toString();
    }
}

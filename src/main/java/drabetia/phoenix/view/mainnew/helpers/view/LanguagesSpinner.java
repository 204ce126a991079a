/*
 * Shows the chosen language string in a compact row and, on a tap, a drop-down PopupWindow that
 * lists every language in a RecyclerView with dividers. init builds both view trees; setLanguages
 * creates the LanguagesAdapter, so it must run before setCurrentValue, and changeState does
 * nothing while the adapter is null. A finger lift toggles the popup, and a picked row comes back
 * through onItemClick, which tells the OnLanguageChange listener about a different language and
 * closes the popup. The hint holds the longest language name, and its width sets the popup width
 * on each measure pass.
 */
package drabetia.phoenix.view.mainnew.helpers.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;

import java.util.List;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.spinner.DividerItemDecorator;

import drabetia.phoenix.view.mainnew.adapters.LanguagesAdapter;

public class LanguagesSpinner extends LinearLayout implements LanguagesAdapter.ILanguageAdapter {

    private PopupWindow popupWindow;
    private RecyclerView spinnerList;
    private int offset;
    private boolean firstScroll = true;
    private TextView hint;
    private OnLanguageChange listener;
    LanguagesAdapter adapter;
    View anchorView;
    private TextView txtValue;

    private List<String> languages;

    private String currentValue;

    public LanguagesSpinner(Context context) {
        super(context);
        init(context);
    }

    public LanguagesSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LanguagesSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private AppCompatTextView currentTonalityTv;


    /**
     * Inflates the row layout attached to this view and the popup layout with no parent, because
     * the popup content lives in the PopupWindow rather than in this hierarchy.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View mainView = inflater.inflate(R.layout.new_tonality_spinner_layout, this, true);
        View popupView = inflater.inflate(R.layout.my_tonality_spinner_popup_layout, null);
        hint = (TextView) mainView.findViewById(R.id.hint);
        currentTonalityTv = (AppCompatTextView) mainView.findViewById(R.id.currentTonalityName);
        anchorView = mainView.findViewById(R.id.view);
        txtValue = (TextView) mainView.findViewById(R.id.current_value);

        setOrientation(HORIZONTAL);
        setClickable(true);

        spinnerList = (RecyclerView) popupView.findViewById(R.id.mySpinnerRv);
        spinnerList.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecorator itemDecorator = new DividerItemDecorator(context, DividerItemDecoration.VERTICAL);
        itemDecorator.setDrawable(ContextCompat.getDrawable(context, R.drawable.devider));
        spinnerList.addItemDecoration(itemDecorator);

        // Width starts as WRAP_CONTENT and is later overwritten from the hint in onMeasure and
        // from the anchor in changeState; height is fixed at 300 dp.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setHeight(dpToPx(300));
    }

    /**
     * Needs the adapter from setLanguages and stores the value that onItemClick later compares
     * against.
     */
    public void setCurrentValue(String language) {
        currentValue = language;


        currentTonalityTv.setText(language);

        adapter.setCurrentItem(language);

        invalidate();
    }


    /**
     * Only the lift toggles the popup; the event still goes to super so normal click handling
     * runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            changeState();
        }
        return super.onTouchEvent(event);
    }

    /**
     * The width is copied from the anchor before the enabled check, so it is updated even when
     * nothing opens; after a show or dismiss, every row is rebound.
     */
    public void changeState() {
        popupWindow.setWidth(anchorView.getWidth());
        if (!isEnabled() || !isClickable()) {
            return;
        }

        if (adapter == null) return;

        if (!popupWindow.isShowing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // API 19
                popupWindow.showAsDropDown(anchorView, 0, 0, Gravity.END);
            } else {
                // Before API 19 there is no gravity overload, so the x offset right-aligns the
                // popup by hand, for example a 400 px view and a 300 px popup give an offset of
                // 100.
                popupWindow.showAsDropDown(anchorView, getWidth() - popupWindow.getWidth(), 0);
            }
        } else {
            popupWindow.dismiss();
        }
        adapter.notifyDataSetChanged();
    }

    public void setLanguages(List<String> languages) {
        this.languages = languages;
        adapter = new LanguagesAdapter(languages, this);
        hint.setText(getMaxTxt(languages));
        spinnerList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps the first of equally long strings because the test is strict, for example ["en",
     * "rus", "deu"] gives "rus"; an empty list gives "".
     */
    private String getMaxTxt(List<String> values) {
        String maxTxt = "";
        for (String item : values) {
            String currentStr = item;
            if (maxTxt.length() < currentStr.length()) {
                maxTxt = currentStr;
            }
        }
        return maxTxt;
    }

    /**
     * get() throws when no element matches, so the value must be in languages.
     */
    private int findValuePosition(String value) {
        return languages.indexOf(Stream.ofNullable(languages).filter(item -> isTonalityEquals(item, value)).findFirst().get());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        popupWindow.setWidth(hint.getWidth());
        popupWindow.update();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Scales by the logical display density, so 300 dp becomes 600 px at a density of 2.
        return Math.round(dp * displayMetrics.density);
    }

    private void scrollToPosition(int position) {
        ((LinearLayoutManager) spinnerList.getLayoutManager()).scrollToPositionWithOffset(position, offset);
    }

    public void setListener(OnLanguageChange listener) {
        this.listener = listener;
    }

    private boolean isCurrentTonalityEquals(String languageNew) {
        return currentValue.equals(languageNew);
    }

    public static boolean isTonalityEquals(String value1, String value2) {
        return value1.equals(value2);
    }

    /**
     * currentValue is not changed here, only through setCurrentValue, and it must be non-null; the
     * popup closes even when the same language is picked.
     */
    @Override
    public void onItemClick(String value) {

        if (!isCurrentTonalityEquals(value)) {
            if (listener != null) {
                listener.onLanguageChange(value);
            }
        }

        popupWindow.dismiss();

    }

    public interface OnLanguageChange {
        void onLanguageChange(String value);
    }
}

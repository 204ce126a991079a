/*
 * Shows the current tonality with a signed number beside it and, on a tap, a drop-down PopupWindow
 * that lists every Tonality and Integer pair in a RecyclerView. setValues builds the
 * MySpinnerListAdapter and must come before setCurrentValue, which updates the texts, scrolls the
 * list and marks the item in the adapter. The adapter calls back in two ways: onElementClicked
 * applies a new pair and tells the OnTonalityChangedListener, and onOffsetChangeListener supplies
 * the pixel offset that every scroll uses. Pairs are matched by the Tonality's toString and the
 * Integer's equals, so two Tonality objects with the same text count as one.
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
import androidx.core.util.Pair;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;

import java.util.List;

import ru.sollenix.drabetia.domain.music.Tonality;
import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.spinner.DividerItemDecorator;

import drabetia.phoenix.view.mainnew.adapters.MySpinnerListAdapter;

public class MyTonalitySpinner extends LinearLayout implements MySpinnerListAdapter.MySpinnerAdapterListener {

    private PopupWindow popupWindow;
    private RecyclerView spinnerList;
    private int offset;
    private boolean firstScroll = true;
    private TextView hint;
    private OnTonalityChangedListener listener;
    MySpinnerListAdapter adapter;
    View anchorView;
    private TextView txtValue;

    /**
     * Index positions in this list are the positions used for scrolling and for the adapter rows.
     */
    private List<Pair<Tonality, Integer>> values;

    private Pair<Tonality, Integer> currentValue;
    /**
     * previousValue and its position are only recorded here; the position is 0 when there was no
     * earlier value.
     */
    private Pair<Tonality, Integer> previousValue;
    private int currentValuePosition;

    public MyTonalitySpinner(Context context) {
        super(context);
        init(context);
    }

    public MyTonalitySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public MyTonalitySpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private AppCompatTextView currentTonalityTv;

    private int previousValuePosition;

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

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setHeight(dpToPx(300));
    }

    /**
     * Each call first moves the old value into previousValue, then resolves both positions with
     * findValuePosition, so value must be present in values or get() throws.
     */
    public void setCurrentValue(Pair<Tonality, Integer> value) {

        previousValue = currentValue;
        previousValuePosition = previousValue != null ? findValuePosition(previousValue) : 0;

        currentValue = value;
        currentValuePosition = findValuePosition(currentValue);

        // The name is built from two string resources joined with no separator, the same way
        // getMaxTxt builds its candidates.
        currentTonalityTv.setText(
                getResources().getString(currentValue.first.resourceIdPair().first)
                + getResources().getString(currentValue.first.resourceIdPair().second)
        );

        // Adds a plus sign only to positive numbers, so 2 shows as "+2", 0 as "0" and -3 as "-3".
        if(value.second > 0)
            txtValue.setText(String.format("+%s", value.second));
        else
            txtValue.setText(String.valueOf(value.second));

        scrollToPosition(currentValuePosition);

        adapter.setCurrentItem(value);

        invalidate();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            changeState();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Toggles the popup; it stays closed while the view is disabled, not clickable or has no
     * adapter, and each toggle rebinds every row.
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
                // Right-aligns the popup by hand without the gravity overload, so a 500 px view
                // with a 200 px popup is shown 300 px to the right.
                popupWindow.showAsDropDown(anchorView, getWidth() - popupWindow.getWidth(), 0);
            }
        } else {
            popupWindow.dismiss();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the adapter on each call, so any current item set on the previous adapter is not
     * carried over.
     */
    public void setValues(List<Pair<Tonality, Integer>> values) {

        this.values = values;
        adapter = new MySpinnerListAdapter(getContext(), values, this);
        hint.setText(getMaxTxt(values));
        spinnerList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Measures the joined resource strings, not the Tonality names, and keeps the first of equal
     * lengths; an empty list gives "".
     */
    private String getMaxTxt(List<Pair<Tonality, Integer>> values) {
        String maxTxt = "";
        for (Pair<Tonality, Integer> item : values) {
            String currentStr = getResources().getString(item.first.resourceIdPair().first)
                    + getResources().getString(item.first.resourceIdPair().second);
            if (maxTxt.length() < currentStr.length()) {
                maxTxt = currentStr;
            }
        }
        return maxTxt;
    }

    /**
     * The match is found with isTonalityEquals, and indexOf then relies on Pair.equals to find
     * that same element's index.
     */
    private int findValuePosition(Pair<Tonality, Integer> value) {
        return values.indexOf(Stream.ofNullable(values).filter(item -> isTonalityEquals(item, value)).findFirst().get());
    }

    /**
     * Runs on each layout measure, so the popup width follows the hint's width from the last
     * layout pass.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        popupWindow.setWidth(hint.getWidth());
        popupWindow.update();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Uses the logical density scale, for example 300 dp is 900 px at a density of 3.
        return Math.round(dp * displayMetrics.density);
    }

    @Override
    public void onElementClicked(Pair<Tonality, Integer> value, int position) {

        if (!isCurrentTonalityEquals(value)) {
            setCurrentValue(value);
            scrollToPosition(position);
            if (listener != null) {
                listener.onTonalityChanged(value);
            }
        }

        popupWindow.dismiss();
    }

    @Override
    public void onOffsetChangeListener(int newOffset) {
        offset = newOffset;
        if (firstScroll) {
            scrollToPosition(currentValuePosition);
            firstScroll = false;
        }
    }

    /**
     * Puts the row at position so its top sits offset pixels below the list's top edge.
     */
    private void scrollToPosition(int position) {
        ((LinearLayoutManager) spinnerList.getLayoutManager()).scrollToPositionWithOffset(position, offset);
    }

    public void setListener(OnTonalityChangedListener listener) {
        this.listener = listener;
    }

    private boolean isCurrentTonalityEquals(Pair<Tonality, Integer> tonalityNew) {
        return currentValue.first.toString().equals(tonalityNew.first.toString()) && tonalityNew.second.equals(currentValue.second);
    }

    /**
     * Both pairs need non-null parts, because toString and equals are called on them directly.
     */
    public static boolean isTonalityEquals(Pair<Tonality, Integer> value1, Pair<Tonality, Integer> tonality2) {
        return value1.first.toString().equals(tonality2.first.toString()) && value1.second.equals(tonality2.second);
    }

    public interface OnTonalityChangedListener {
        void onTonalityChanged(Pair<Tonality, Integer> tonality);
    }
}

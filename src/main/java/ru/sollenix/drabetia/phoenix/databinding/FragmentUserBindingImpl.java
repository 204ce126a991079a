/*
 * Concrete binding for the user layout: it finds nineteen views by id plus the CoordinatorLayout
 * root, including app bar, tab and pager widgets, and tracks whether a rebind is pending. The
 * public constructor maps the hierarchy into a 20-slot array from the static table. The private
 * constructor casts each slot to its widget class and passes the views to the parent in the
 * parent's parameter order. As in the other bindings here, a synchronized dirty-flag word is set
 * by invalidateAll and cleared by executeBindings, which updates no views.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.drabetia.phoenix.R;

public class FragmentUserBindingImpl extends FragmentUserBinding {

    /**
     * No included layouts, so every view slot comes from sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 19, with slot 0 reserved for the root. A number here must match the
        // index read for that view in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.linear, 4);
        sViewsWithIds.put(R.id.card_voice_range, 5);
        sViewsWithIds.put(R.id.btn_setting_range, 6);
        sViewsWithIds.put(R.id.relative, 7);
        sViewsWithIds.put(R.id.top_note, 8);
        sViewsWithIds.put(R.id.frame, 9);
        sViewsWithIds.put(R.id.iv_mic, 10);
        sViewsWithIds.put(R.id.bottom_note, 11);
        sViewsWithIds.put(R.id.voice_range_view, 12);
        sViewsWithIds.put(R.id.card_soprano, 13);
        sViewsWithIds.put(R.id.tv_voice_type, 14);
        sViewsWithIds.put(R.id.tv_octave, 15);
        sViewsWithIds.put(R.id.card_compare, 16);
        sViewsWithIds.put(R.id.tv_compare, 17);
        sViewsWithIds.put(R.id.userTabLayout, 18);
        sViewsWithIds.put(R.id.userViewPager, 19);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 is the highest slot (19) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are in the parent's parameter order, for example slot 1 then 11 then 6,
        // not in slot order. The three CardView slots (16, 13, 5) and the several TextView slots
        // share a type, so swapping any two of them compiles but crosses the fields. A view whose
        // class does not match its cast, such as a non-AppBarLayout at slot 1, throws when the
        // binding is constructed.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageButton) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.tabs.TabLayout) bindings[18]
            , (androidx.viewpager.widget.ViewPager) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            );
        // Slot 0 is the root, which must be a CoordinatorLayout for this cast to succeed.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on it, so bind can recover
        // the binding from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flag to 1 under the lock, then requests the rebind outside it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending whenever the flag is nonzero, which holds from invalidateAll until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // With a local field count of 0, no observable change can reach this method with a result
        // other than false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work is resetting the flag; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

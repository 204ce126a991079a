/*
 * Wires taps on lessonDifficultyContainer to AdditionalSectionFragment.onTitleClick. setFragment
 * sets bit 0x1 and requests a rebind. executeBindings then snapshots and clears the flags. When
 * the fragment changed or a full refresh is pending, it points one reusable OnClickListenerImpl at
 * the current fragment and installs it. A null fragment installs a null listener instead.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.mainnew.additional_courses.additional_section.AdditionalSectionFragment;

public class ItemLessonDifficultyBindingImpl extends ItemLessonDifficultyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title view is found by id, at index 1; index 0 is the container, whose tag the
        // constructor clears.
        sViewsWithIds.put(R.id.tvLessonDifficulty, 1);
    }
    /**
     * Created on the first rebind that has a non-null fragment, then reused and only retargeted
     * through setValue.
     */
    private OnClickListenerImpl mFragmentOnTitleClickAndroidViewViewOnClickListener;

    public ItemLessonDifficultyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemLessonDifficultyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            );
        this.lessonDifficultyContainer.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings installs the listener even if setFragment is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 3 is recognised; any other id returns false and stores nothing. A
            // non-fragment value fails at the cast.
            if (3 == variableId) {
                setFragment((AdditionalSectionFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setFragment(@Nullable AdditionalSectionFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdditionalSectionFragment fragment = mFragment;
        View.OnClickListener fragmentOnTitleClickAndroidViewViewOnClickListener = null;

        // 0x3 covers a new fragment (0x1) or a full refresh (0x2). Example: after
        // setFragment(null) the flags are 0x1, the null check skips the listener, and
        // setOnClickListener receives null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (fragment != null) {

                        // read (fragment)::onTitleClick
                        fragmentOnTitleClickAndroidViewViewOnClickListener = (((mFragmentOnTitleClickAndroidViewViewOnClickListener == null) ? (mFragmentOnTitleClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentOnTitleClickAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.lessonDifficultyContainer.setOnClickListener(fragmentOnTitleClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * setValue returns null for a null fragment and this same instance otherwise, so its result
     * can go straight to setOnClickListener.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private AdditionalSectionFragment value;
        public OnClickListenerImpl setValue(AdditionalSectionFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the tapped view to the fragment stored by the latest setValue. Because one
         * instance is shared, a later setValue changes the target of a listener that is already
         * installed.
         */
        @Override
        public void onClick(View arg0) {
            this.value.onTitleClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}

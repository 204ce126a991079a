/*
 * Connects a ConstraintLayout root to four child objects and stores them in the fields of its
 * abstract parent: an included app_bar layout, a view pager, a frame container and a bottom
 * navigation view. The root and app_bar sit in slots 0 and 1 of the array that mapBindings fills,
 * and the three id-mapped views take slots 2 to 4. Invalidation, pending-binding checks and the
 * lifecycle owner are all passed on to the included app bar binding. The binding has no
 * expressions of its own, so a rebind only runs the app bar's pending bindings.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ru.sollenix.drabetia.phoenix.R;

import drabetia.phoenix.view.mainnew.helpers.CustomViewPager;

public class FragmentBottomSheetContainerBindingImpl extends FragmentBottomSheetContainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The count of 5 matches the five-slot array that mapBindings fills; root slot 0 includes
        // app_bar, whose binding object is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"app_bar"},
            new int[] {1},
            new int[] {R.layout.app_bar});
        // Places these ids in slots 2, 3 and 4; the private constructor casts exactly those slots
        // to CustomViewPager, FrameLayout and BottomNavigationView, so a slot changed here must be
        // changed in the cast too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.bottom_navigation_view, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentBottomSheetContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBottomSheetContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the included app bar binding,
        // which is why onFieldChange only handles case 0.
        super(bindingComponent, root, 1
            , (AppBarBinding) bindings[1]
            , (BottomNavigationView) bindings[4]
            , (FrameLayout) bindings[3]
            , (CustomViewPager) bindings[2]
            );
        // Registers appBar as a child, so its bindings run and are observed together with this
        // one.
        setContainedBinding(this.appBar);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executePendingBindings call runs the app bar's
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, so it also drops a pending app-bar bit 0x1; the
                // app bar is invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work can sit in the child even when this binding's own flags are zero.
        if (appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included layout observes with the same lifecycle.
        appBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBar((AppBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBar(AppBarBinding AppBar, int fieldId) {
        switch (fieldId) {
            // any property of the included binding changed
            case 0: {
                synchronized(this) {
                        // A fieldId of 0 means any property of the app bar changed; the method
                        // sets bit 0x1 and returns true to request a rebind, and returns false for
                        // any other fieldId.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears both bits; this layout has no expressions of its own to evaluate.
            mDirtyFlags = 0;
        }
        executeBindingsOn(appBar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and any variable id is reported as handled.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBar
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Concrete binding for the app bar layout. Here the root view itself is the exposed
 * appbarBackground field, so slot 0 goes to the parent instead of a private root field. Only two
 * child ids are mapped. With no variables or observed fields, a rebind just clears a one-bit dirty
 * flag.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.drabetia.phoenix.R;

public class AppBarBindingImpl extends AppBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two ids in slots 1 and 2 plus the root in slot 0 give the array size of 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_pro, 1);
        sViewsWithIds.put(R.id.app_bar_title, 2);
    }

    public AppBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 must stay larger than the highest slot, 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AppBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, passed as appbarBackground; for example, appBarTitle takes
        // bindings[2], the slot of R.id.app_bar_title.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[1]
            );
        // Clears the tag on the root, which is the same view as appbarBackground, now that it has
        // been found.
        this.appbarBackground.setTag(null);
        // Stores this binding on the root, so later binding lookups for that view return this
        // instance.
        setRootTag(root);
        // Marks the binding pending and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from invalidateAll until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variableId but keeps nothing, since there are no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag; the layout has no expressions to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

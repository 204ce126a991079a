/*
 * Concrete binding for the additional-lesson item. The constructor locates the seven views, hands
 * them to the superclass fields and schedules one binding pass. The layout declares no variables,
 * so setVariable stores nothing and executeBindings only resets the flag that invalidateAll
 * raised. hasPendingBindings reports whether that flag is still set.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.sollenix.drabetia.phoenix.R;

public class ItemAdditionalLessonBindingImpl extends ItemAdditionalLessonBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the bindings array: slots 2 through 6 are found by id. Slots 0 and
     * 1 are absent here and are located through their view tags, which the constructor clears
     * afterwards.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ic_add_additional, 2);
        sViewsWithIds.put(R.id.iv_background_additional, 3);
        sViewsWithIds.put(R.id.tv_lesson_name, 4);
        sViewsWithIds.put(R.id.additional_lessons_count, 5);
        sViewsWithIds.put(R.id.btn_delete_additional, 6);
    }

    public ItemAdditionalLessonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 sizes the bindings array so that it holds slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemAdditionalLessonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots in superclass parameter order: 0 is the container, 5 the count
        // text, 6 the delete button, 1 clVoice, and 2 to 4 the icon, background and name. Any
        // change to the id map above needs matching index changes here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Only the two tag-located views carry tags to clear; the views found by id are left
        // alone.
        this.additionalContainer.setTag(null);
        this.clVoice.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so requestRebind schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier state is replaced by the single flag
                // this layout uses.
                mDirtyFlags = 0x1L;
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
        // Returns true for every id without storing anything, because there is no variable to
        // receive it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views; clearing the flag under the lock is what
            // turns hasPendingBindings back to false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

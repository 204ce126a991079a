/*
 * Locates the lesson_item views for LessonItemBinding and runs the binding life cycle with no data
 * to bind. mapBindings fills a seven-slot array, with the root FrameLayout at index 0 and the six
 * id-mapped views at indexes 1 to 6. The constructor hands these to the superclass and marks a
 * full refresh. executeBindings writes no view and only clears mDirtyFlags, so after one pass
 * hasPendingBindings returns false.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.sollenix.drabetia.phoenix.R;

public class LessonItemBindingImpl extends LessonItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_layout, 1);
        sViewsWithIds.put(R.id.container_view, 2);
        sViewsWithIds.put(R.id.card, 3);
        sViewsWithIds.put(R.id.iv_artist, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_lessons_count, 6);
    }
    /**
     * The root view at index 0 is kept here because LessonItemBinding declares no field for it.
     * Its tag is cleared once it has been mapped.
     */
    @NonNull
    private final FrameLayout mboundView0;

    public LessonItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LessonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (AppCompatImageView) bindings[4]
            , (ShimmerFrameLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 so hasPendingBindings reports work until the first executeBindings clears
        // it.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the same lock that invalidateAll and hasPendingBindings use; no view
     * depends on any bit.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

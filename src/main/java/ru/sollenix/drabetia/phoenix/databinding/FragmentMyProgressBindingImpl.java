/*
 * Concrete binding for fragment_my_progress that finds the layout's views and tracks whether a
 * rebind is pending. The public constructor maps the root hierarchy into a 17-slot array using the
 * static id-to-slot table. The private constructor then casts each slot to its view type and
 * passes the views to the abstract parent in the parent's parameter order. Pending work is one
 * dirty-flag word, guarded by synchronizing on the instance: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.drabetia.phoenix.R;

public class FragmentMyProgressBindingImpl extends FragmentMyProgressBinding {

    /**
     * There are no included layouts, so views are resolved only through sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the entries
        // run from 1 to 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statistics, 1);
        sViewsWithIds.put(R.id.finishedExercises, 2);
        sViewsWithIds.put(R.id.noteCount, 3);
        sViewsWithIds.put(R.id.tvSingDuration, 4);
        sViewsWithIds.put(R.id.tvAveragePercent, 5);
        sViewsWithIds.put(R.id.tvDate, 6);
        sViewsWithIds.put(R.id.empty_statistics, 7);
        sViewsWithIds.put(R.id.iv_round_graph, 8);
        sViewsWithIds.put(R.id.tv_here_nothing, 9);
        sViewsWithIds.put(R.id.tv_start_study, 10);
        sViewsWithIds.put(R.id.card_last_lesson, 11);
        sViewsWithIds.put(R.id.last_lesson, 12);
        sViewsWithIds.put(R.id.iv_last_exercise, 13);
        sViewsWithIds.put(R.id.cl_container, 14);
        sViewsWithIds.put(R.id.tv_last_lesson_name, 15);
        sViewsWithIds.put(R.id.tv_lesson, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMyProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 17 is the highest slot (16) plus one. A view added to the table at 17 without
        // raising this count would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentMyProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable objects are watched, which matches onFieldChange returning
        // false. The arguments follow the parent's constructor order, not slot order: slot 11
        // comes first because it feeds cardLastLesson, and slot 14 comes next for clContainer.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 holds the root ConstraintLayout, which has no entry in the id table.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root, which is what
        // lets bind find the binding later from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the new binding with a pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the value 1 marks the binding dirty. requestRebind runs only after the
                // lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After invalidateAll the value is 1, so this returns true; after executeBindings it
            // is 0, so it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and returns true without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, so hasPendingBindings reports false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

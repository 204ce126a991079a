/*
 * Concrete binding for the training notification layout. A static table gives each view id a slot
 * in the array that mapBindings fills, and slot 0 is the root. The private constructor casts those
 * slots to widget types and hands them to the parent constructor in its parameter order. The
 * layout has no variables or observed fields, so a rebind only clears the dirty flag.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.drabetia.phoenix.R;

public class ActivityTrainingNotificationBindingImpl extends ActivityTrainingNotificationBinding {

    /**
     * Null because no included layouts need bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because slot 0 holds the root. The 24 ids plus the root account for the
        // array size of 25.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_settings, 1);
        sViewsWithIds.put(R.id.navigation_back, 2);
        sViewsWithIds.put(R.id.check_box_every_day, 3);
        sViewsWithIds.put(R.id.tv_every_day, 4);
        sViewsWithIds.put(R.id.line_every_day, 5);
        sViewsWithIds.put(R.id.check_box_days_of_the_week, 6);
        sViewsWithIds.put(R.id.tv_days_of_week, 7);
        sViewsWithIds.put(R.id.linear_days_of_week, 8);
        sViewsWithIds.put(R.id.tv_monday, 9);
        sViewsWithIds.put(R.id.tv_tuesday, 10);
        sViewsWithIds.put(R.id.tv_wednesday, 11);
        sViewsWithIds.put(R.id.tv_thursday, 12);
        sViewsWithIds.put(R.id.tv_friday, 13);
        sViewsWithIds.put(R.id.tv_saturday, 14);
        sViewsWithIds.put(R.id.tv_sunday, 15);
        sViewsWithIds.put(R.id.line_days_of_the_week, 16);
        sViewsWithIds.put(R.id.check_box_not_study, 17);
        sViewsWithIds.put(R.id.tv_not_study, 18);
        sViewsWithIds.put(R.id.tv_without_lessons, 19);
        sViewsWithIds.put(R.id.et_days_without_lessons, 20);
        sViewsWithIds.put(R.id.line_not_study, 21);
        sViewsWithIds.put(R.id.tv_notification_time, 22);
        sViewsWithIds.put(R.id.et_notification_time, 23);
        sViewsWithIds.put(R.id.line_notification_time, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTrainingNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 must be larger than the highest slot, 24. Adding a view id means adding a slot and
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityTrainingNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, which matches onFieldChange always returning
        // false. For example, checkBoxDaysOfTheWeek takes bindings[6], the slot of
        // R.id.check_box_days_of_the_week.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[23]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[24]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            );
        // The root has no field in the parent class, so it is kept here as a private reference.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The view has been found, so its tag is cleared.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so later lookups of the binding for that view
        // return this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing but a full invalidation can set it; any
                // nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variableId as set, but stores nothing, because the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is updated because the layout has no binding
            // expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

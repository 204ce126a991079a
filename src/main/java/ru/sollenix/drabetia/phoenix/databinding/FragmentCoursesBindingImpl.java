/*
 * Turns the fragment_courses view tree into the fields of FragmentCoursesBinding. mapBindings
 * fills a 26-slot array: slots 5 to 25 come from the static id table, and slots 0 to 4 are the
 * views the constructor clears the tags of, namely the root frame and four cards. The layout has
 * no variables and no observed fields, so the dirty flag only records whether an invalidation is
 * pending, and executeBindings simply clears it.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.sollenix.drabetia.phoenix.R;

public class FragmentCoursesBindingImpl extends FragmentCoursesBinding  {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout contains no include tags.
        sIncludes = null;
        // Each id maps to a fixed slot of the bindings array, and the private constructor reads
        // that same slot with a matching cast; changing an entry without changing the cast assigns
        // the wrong view or throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_container, 5);
        sViewsWithIds.put(R.id.ivHowItWorks, 6);
        sViewsWithIds.put(R.id.cardEducationFromZero, 7);
        sViewsWithIds.put(R.id.img_nat, 8);
        sViewsWithIds.put(R.id.img_rect, 9);
        sViewsWithIds.put(R.id.course_from_zero_title, 10);
        sViewsWithIds.put(R.id.txt_course_from_zero_body, 11);
        sViewsWithIds.put(R.id.rv_additional_lessons, 12);
        sViewsWithIds.put(R.id.linear_container2, 13);
        sViewsWithIds.put(R.id.cardMarket, 14);
        sViewsWithIds.put(R.id.ivMarket, 15);
        sViewsWithIds.put(R.id.ivVoice, 16);
        sViewsWithIds.put(R.id.linear_container3, 17);
        sViewsWithIds.put(R.id.ivChallenge, 18);
        sViewsWithIds.put(R.id.ivSignUpLesson, 19);
        sViewsWithIds.put(R.id.linear_container4, 20);
        sViewsWithIds.put(R.id.tv_get_started, 21);
        sViewsWithIds.put(R.id.tv_lesson, 22);
        sViewsWithIds.put(R.id.tv_additional_lessons, 23);
        sViewsWithIds.put(R.id.tv_various, 24);
        sViewsWithIds.put(R.id.rv_lesson, 25);
    }

    public FragmentCoursesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is one slot for each view field of the parent class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentCoursesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order; for example cardChallenge
        // comes first but reads slot 3, and frameRoot reads slot 0.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[14]
            , (ConstraintLayout) bindings[4]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[10]
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (AppCompatImageView) bindings[18]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[15]
            , (AppCompatImageView) bindings[19]
            , (AppCompatImageView) bindings[16]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[20]
            , (RecyclerView) bindings[12]
            , (RecyclerView) bindings[25]
            , (TextView) bindings[23]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (TextView) bindings[24]
            , (TextView) bindings[11]
            );
        // mapBindings located these five views by their binding tags; clearing the tags frees
        // View.getTag for other use.
        this.cardChallenge.setTag(null);
        this.cardHowItWorks.setTag(null);
        this.cardSignUpLesson.setTag(null);
        this.cardVoice.setTag(null);
        this.frameRoot.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Sets the only dirty bit so hasPendingBindings reports true until the first execution.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the single flag; it means only that a rebind was requested.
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
        // No variables exist; every id is reported as set and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

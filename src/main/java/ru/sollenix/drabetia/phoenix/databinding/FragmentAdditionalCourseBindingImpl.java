/*
 * Concrete binding for fragment_additional_course: it finds the layout's views, keeps a long of
 * dirty bits, and on each rebind copies the course's photo path and title into the round image and
 * the title text. setCourse and invalidateAll only set bits and request a rebind. executeBindings
 * later takes and clears the bits under the lock on this, then writes the views. Because both
 * sides share that lock, a setter that runs during a rebind leaves its bit for the next pass.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.drabetia.phoenix.R;

public class FragmentAdditionalCourseBindingImpl extends FragmentAdditionalCourseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so this stays null.
        sIncludes = null;
        // Views with an id but no expression get fixed slots 3 to 9 in the bindings array. Slots 0
        // to 2 hold the root and the two bound views, which are located by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.textView7, 5);
        sViewsWithIds.put(R.id.toolbar_lesson, 6);
        sViewsWithIds.put(R.id.toolbar_lesson_container, 7);
        sViewsWithIds.put(R.id.btnBack, 8);
        sViewsWithIds.put(R.id.rv_home_work_items, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout boundView0;

    public FragmentAdditionalCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 to 9, matching the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAdditionalCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // Clears the tags that were used to locate these views, so the tags are not left on them.
        this.ivArtistPhoto.setTag(null);
        this.lessonCardTitle.setTag(null);
        this.boundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.boundView0.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces a first full bind as soon as the binding is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 alone already passes the 0x3 mask in
                // executeBindings, so the course values are reread anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the course. Any other id returns false, telling the caller this layout
        // has no such variable.
        if (1 == variableId) {
            setCourse((drabetia.phoenix.view.mainnew.models.view.AdditionalLessonMainModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCourse(@Nullable drabetia.phoenix.view.mainnew.models.view.AdditionalLessonMainModel Course) {
        // The field is written before the bit is set, so the rebind that sees the bit also sees
        // the new model.
        this.mCourse = Course;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that the course changed, then schedules a rebind instead of
        // writing the views right away.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the bits under the lock, so a setCourse arriving during the writes
        // below sets a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String courseTitle = null;
        drabetia.phoenix.view.mainnew.models.view.AdditionalLessonMainModel course = mCourse;
        java.lang.String coursePhotoPath = null;

        // Example: after setCourse the bits are 0x1, and 0x1 & 0x3 is 1, so both values are read.
        // After invalidateAll they are 0x2, and 0x2 & 0x3 is 2, also nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null course both values stay null. Null is still passed to the image
                // setter and to the title text.
                if (course != null) {
                    // read course.photoPath
                    coursePhotoPath = course.getPhotoPath();
                    // read course.title
                    courseTitle = course.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            drabetia.phoenix.view.mainnew.additional_courses.binding.Main_additional_bindingKt.setPhoto(this.ivArtistPhoto, coursePhotoPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lessonCardTitle, courseTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): course
        flag 1 (0x2L): null
    flag mapping end*/
}

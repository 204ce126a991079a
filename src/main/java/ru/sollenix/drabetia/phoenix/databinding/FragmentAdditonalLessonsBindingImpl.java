/*
 * Concrete binding for fragment_additonal_lessons: it finds the layout's views, copies the
 * course's title, photo path and lessons count text into the header, and routes five clickable
 * views to the fragment. Each clickable view gets its own listener object tagged with a source id.
 * _internalCallbackOnClick turns that id into one fragment method, reading mFragment at click
 * time. Dirty bits in mDirtyFlags, guarded by the lock on this, decide what executeBindings
 * writes: the course bit redraws the header, and the listeners are attached only on a full
 * invalidation.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.drabetia.phoenix.R;

/**
 * Implementing the listener interface lets a single method here serve all five click callbacks.
 */
public class FragmentAdditonalLessonsBindingImpl extends FragmentAdditonalLessonsBinding implements ru.sollenix.drabetia.phoenix.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no expression take slots 10 to 13. Slots 0 to 9 belong to views
        // located by tag, including the root at slot 0 and the lessons count text at slot 3, which
        // has no public field.
        sViewsWithIds.put(R.id.appBarLayout, 10);
        sViewsWithIds.put(R.id.toolbar_lesson, 11);
        sViewsWithIds.put(R.id.toolbar_lesson_container, 12);
        sViewsWithIds.put(R.id.rv_exercises, 13);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout boundView0;
    /**
     * Kept private because only this class writes it. It shows the course's lessons count text.
     */
    @NonNull
    private final android.widget.TextView boundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentAdditonalLessonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, 0 to 13, matching the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAdditonalLessonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so onFieldChange can return false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        // Clears the tags on the tagged views, which were needed only to find them.
        this.btnBack.setTag(null);
        this.btnPlayAdditionalLesson.setTag(null);
        this.btnRefresh.setTag(null);
        this.btnSetTon.setTag(null);
        this.exercisesTitleContainer.setTag(null);
        this.ivArtistPhoto.setTag(null);
        this.lessonCardTitle.setTag(null);
        this.lessonTitle.setTag(null);
        this.boundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView3 = (android.widget.TextView) bindings[3];
        this.boundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ru.sollenix.drabetia.phoenix.generated.callback.OnClickListener(this, 5);
        // The ids 5, 3, 4, 1 and 2 match the case labels in _internalCallbackOnClick one to one.
        // Reusing an id would send two views to the same fragment method.
        mCallback3 = new ru.sollenix.drabetia.phoenix.generated.callback.OnClickListener(this, 3);
        mCallback4 = new ru.sollenix.drabetia.phoenix.generated.callback.OnClickListener(this, 4);
        mCallback1 = new ru.sollenix.drabetia.phoenix.generated.callback.OnClickListener(this, 1);
        mCallback2 = new ru.sollenix.drabetia.phoenix.generated.callback.OnClickListener(this, 2);
        // The listeners must exist before this call, because the full bind it requests attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-bind bit. It is the only bit that attaches listeners, and it
                // also passes the 0x6 course mask.
                mDirtyFlags = 0x4L;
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
        // Id 3 is the fragment and id 1 is the course. Any other id is reported as not set.
        if (3 == variableId) {
            setFragment((drabetia.phoenix.view.mainnew.additional_courses.additional_section.additional_exercise.AdditionalExerciseFragment) variable);
        }
        else if (1 == variableId) {
            setCourse((drabetia.phoenix.view.mainnew.models.view.AdditionalLessonFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable drabetia.phoenix.view.mainnew.additional_courses.additional_section.additional_exercise.AdditionalExerciseFragment Fragment) {
        // Bit 0x1 marks the fragment, but executeBindings tests only 0x4 and 0x6. So after
        // setFragment alone (bits 0x1), no view is written, and clicks simply read the new field.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setCourse(@Nullable drabetia.phoenix.view.mainnew.models.view.AdditionalLessonFragmentModel Course) {
        // Bit 0x2 marks the course. It passes the 0x6 mask, so the header is redrawn on the next
        // pass.
        this.mCourse = Course;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a setter that runs during the writes
        // below leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        drabetia.phoenix.view.mainnew.additional_courses.additional_section.additional_exercise.AdditionalExerciseFragment fragment = mFragment;
        drabetia.phoenix.view.mainnew.models.view.AdditionalLessonFragmentModel course = mCourse;
        java.lang.String courseLessonsNumText = null;
        java.lang.String coursePhotoPath = null;
        java.lang.String courseTitle = null;

        // Example: setCourse leaves 0x2, and 0x2 & 0x6 is 2, so the three values are read.
        // invalidateAll leaves 0x4, which is also nonzero here.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null course leaves all three values null, and they are still written to the
                // views.
                if (course != null) {
                    // read course.lessonsNumText
                    courseLessonsNumText = course.getLessonsNumText();
                    // read course.photoPath
                    coursePhotoPath = course.getPhotoPath();
                    // read course.title
                    courseTitle = course.getTitle();
                }
        }
        // Only a full invalidation attaches the listeners. Each click looks up mFragment when it
        // fires, so replacing the fragment needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnBack.setOnClickListener(mCallback2);
            this.btnPlayAdditionalLesson.setOnClickListener(mCallback5);
            this.btnRefresh.setOnClickListener(mCallback4);
            this.btnSetTon.setOnClickListener(mCallback3);
            this.exercisesTitleContainer.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            drabetia.phoenix.view.mainnew.additional_courses.binding.Main_additional_bindingKt.setPhoto(this.ivArtistPhoto, coursePhotoPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lessonCardTitle, courseTitle);
            // The same title appears in two places, the card title and the lesson heading.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lessonTitle, courseTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView3, courseLessonsNumText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        drabetia.phoenix.view.mainnew.additional_courses.additional_section.additional_exercise.AdditionalExerciseFragment fragment = mFragment;



        // sourceId is the id the listener object was built with. Each case rereads mFragment and
        // calls its method only when it is non-null, so a click before setFragment does nothing.
        // Ids with no case are ignored.
        switch(sourceId) {
            // Id 1 is attached to the exercises title container.
            case 1: {
                // fragment
                fragment = mFragment;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onTitleClick();
                }
                break;
            }
            // Id 5 is attached to the play button.
            case 5: {
                // fragment
                fragment = mFragment;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onFabClick();
                }
                break;
            }
            // Id 4 is attached to the refresh view.
            case 4: {
                // fragment
                fragment = mFragment;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onRefreshClick();
                }
                break;
            }
            // Id 2 is attached to the back view.
            case 2: {
                // fragment
                fragment = mFragment;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onBtnBackClick();
                }
                break;
            }
            // Id 3 is attached to the set-ton view.
            case 3: {
                // fragment
                fragment = mFragment;
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onBtnTonClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): course
        flag 2 (0x4L): null
    flag mapping end*/
}

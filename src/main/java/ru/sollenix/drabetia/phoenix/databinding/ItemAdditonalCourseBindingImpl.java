/*
 * Binds a lesson row. setFragment and setLesson store their value, set a dirty bit and request a
 * rebind, and executeBindings then writes the lesson's title, count text and lock state into the
 * views. The bits are 0x1 for the fragment, 0x2 for the lesson and 0x4 for a full refresh. View
 * updates test 0x6, so a fragment change alone rewrites nothing. Two click listeners are created
 * in the constructor and attached on a full refresh; they share one callback that uses their
 * source ids to tell the pro button (id 2) from the row (id 1).
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.sollenix.drabetia.phoenix.generated.callback.OnClickListener;

public class ItemAdditonalCourseBindingImpl extends ItemAdditonalCourseBinding implements ru.sollenix.drabetia.phoenix.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // With no id map, all four views are located through their tags.
        sViewsWithIds = null;
    }

    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Row listener with source id 1. mCallback7 above is the pro button listener, with source id
     * 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public ItemAdditonalCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, one for each view in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAdditonalCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to superclass parameters in this order: 3 is the pro button, 2 the count text,
        // 1 the title and 0 the container.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags that were used to locate the views.
        this.buttonPro.setTag(null);
        this.itemHomeContentNum.setTag(null);
        this.itemHomeTitle.setTag(null);
        this.lessonContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 2);
        // Both listeners exist before invalidateAll, so the first binding pass can attach them.
        mCallback6 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone triggers every update, because the masks 0x6 and 0x4 both include it.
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
        // Id 3 selects the fragment setter and id 4 the lesson setter. Any other id returns false.
        if (3 == variableId) {
                setFragment((drabetia.phoenix.view.mainnew.additional_courses.AdditionalCourseFragment) variable);
        }
        else if (4 == variableId) {
            setLesson((drabetia.phoenix.view.mainnew.models.view.AdditionalLessonItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is in neither the 0x6 mask nor the 0x4 mask, so a new fragment changes no view. It
     * only changes the target of later clicks.
     */
    public void setFragment(@Nullable drabetia.phoenix.view.mainnew.additional_courses.AdditionalCourseFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Notifies observers of property 4. The row views change on the next pass that requestRebind
     * schedules.
     */
    public void setLesson(@Nullable drabetia.phoenix.view.mainnew.models.view.AdditionalLessonItemModel Lesson) {
        this.mLesson = Lesson;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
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
            // The flags are copied and cleared under the lock, so setter calls made during this
            // pass set new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        drabetia.phoenix.view.mainnew.additional_courses.AdditionalCourseFragment fragment = mFragment;
        drabetia.phoenix.view.mainnew.models.view.AdditionalLessonItemModel lesson = mLesson;
        int lessonIsLockedVisibility = 0;
        java.lang.String lessonTitle = null;
        java.lang.String lessonNumVideoAndExercises = null;
        boolean lessonIsLocked = false;

        // For example, a lesson change gives 0x2 & 0x6 = 0x2 and runs, while a fragment-only
        // change gives 0x1 & 0x6 = 0 and skips.
        if ((dirtyFlags & 0x6L) != 0) {


                // A null lesson leaves null texts and unlocked, which hides the pro button.
                if (lesson != null) {
                    // read lesson.title
                    lessonTitle = lesson.getTitle();
                    // read lesson.isLocked
                    lessonIsLocked = lesson.isLocked();
                    // read lesson.numVideoAndExercises
                    lessonNumVideoAndExercises = lesson.getNumVideoAndExercises();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(lessonIsLocked) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read lesson.isLocked ? View.VISIBLE : View.GONE
            lessonIsLockedVisibility = ((lessonIsLocked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A locked lesson gives VISIBLE. An unlocked one gives GONE, and a GONE view also
            // receives no clicks, so onProClick is reachable only for locked lessons.
            this.buttonPro.setVisibility(lessonIsLockedVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemHomeContentNum, lessonNumVideoAndExercises);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemHomeTitle, lessonTitle);
            // Runs after setText, so it acts on the title just written. It receives the same lock
            // flag that drives the pro button.
            drabetia.phoenix.view.mainnew.additional_courses.binding.Main_additional_bindingKt.isLockedTitle(this.itemHomeTitle, lessonIsLocked);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached once per full refresh, because both listener objects are final.
            this.buttonPro.setOnClickListener(mCallback7);
            this.lessonContainer.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId identifies the clicked view, using the ids given to the listeners in the
        // constructor.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // fragment
                drabetia.phoenix.view.mainnew.additional_courses.AdditionalCourseFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // The pro click needs only the fragment; the lesson may be null here.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.onProClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // fragment
                drabetia.phoenix.view.mainnew.additional_courses.AdditionalCourseFragment fragment = mFragment;
                // lesson
                drabetia.phoenix.view.mainnew.models.view.AdditionalLessonItemModel lesson = mLesson;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // lesson != null
                boolean lessonJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                lessonJavaLangObjectNull = (lesson) != (null);
                // The row click needs both values because it reads the lesson title. If either is
                // null, the click is ignored.
                if ((fragmentJavaLangObjectNull) && (lessonJavaLangObjectNull)) {


                    // Only the title string reaches the fragment, and it is null if the model
                    // returns null.
                    fragment.onClick(lesson.getTitle());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

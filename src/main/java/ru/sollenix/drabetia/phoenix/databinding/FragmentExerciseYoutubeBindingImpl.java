/*
 * Connects the fragment_exercise_youtube view tree to the parent's fields, shows an exercise's
 * title and description, and routes clicks from two controls to a VideoFragment. Setters store a
 * variable and OR in its dirty bit: 0x1 for exercise and 0x2 for fragment, while invalidateAll
 * sets 0x4. executeBindings takes a snapshot of those bits and updates only what they cover. Each
 * OnClickListener carries a source id, either 1 or 2, which _internalCallbackOnClick uses to pick
 * the fragment method, reading mFragment only when the click happens.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.phoenix.generated.callback.OnClickListener;

import drabetia.phoenix.view.mainnew.additional_courses.additional_section.additional_exercise.VideoFragment;
import drabetia.phoenix.view.mainnew.models.VideoExerciseModel;

public class FragmentExerciseYoutubeBindingImpl extends FragmentExerciseYoutubeBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout contains no include tags.
        sIncludes = null;
        // Fills slots 5 to 10; slots 0 to 4 (the root frame, btnClose, tvTitle, tvDescription and
        // btnGotIt) are found by binding tag, and the constructor clears those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_content, 5);
        // This id comes from the shared library's R class, not from this module's R.
        sViewsWithIds.put(ru.sollenix.drabetia.sharedlibrary.R.id.layoutAction, 6);
        sViewsWithIds.put(R.id.btnFullScreen, 7);
        sViewsWithIds.put(R.id.scroll_layout, 8);
        sViewsWithIds.put(R.id.youtubePlayerView, 9);
        sViewsWithIds.put(R.id.linearLayoutCompat2, 10);
    }
    // views
    @NonNull
    private final FrameLayout rootFrame;
    // listeners
    private final View.OnClickListener mCallback12;
    /**
     * mCallback11 carries source id 1 and closes through onBtnBackClick; mCallback12 carries id 2
     * and calls onClickGotIt.
     */
    private final View.OnClickListener mCallback11;

    public FragmentExerciseYoutubeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: five tagged views and six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentExerciseYoutubeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed (0); casts follow the parent's parameter order, for example
        // btnClose reads slot 1 and youtubePlayer reads slot 9.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[7]
            , (AppCompatTextView) bindings[4]
            , (ConstraintLayout) bindings[6]
            , (LinearLayoutCompat) bindings[10]
            , (LinearLayout) bindings[5]
            , (NestedScrollView) bindings[8]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (YouTubePlayerView) bindings[9]
            );
        this.btnClose.setTag(null);
        this.btnGotIt.setTag(null);
        // The root frame stays private here because the parent has no field for it.
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.tvDescription.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new OnClickListener(this, 2);
        // The number passed here is the sourceId that _internalCallbackOnClick switches on.
        mCallback11 = new OnClickListener(this, 1);
        // Replaces the initial all-ones flags with 0x4, so the first pass reads the exercise and
        // installs both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is set only here, and it is the only bit that makes executeBindings
                // install the listeners.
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
        // Ids 2 and 3 are the property ids used by the two setters; any other id returns false and
        // stores nothing.
        boolean variableSet = true;
        // 2: exercise
        if (2 == variableId) {
            setExercise((VideoExerciseModel) variable);
        }
        // 3: fragment
        else if (3 == variableId) {
            setFragment((VideoFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExercise(@Nullable VideoExerciseModel Exercise) {
        // Assigned before the dirty bit is set, so a rebind triggered by that bit reads the new
        // value.
        this.mExercise = Exercise;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 2 changed; the view update itself waits
        // for the requested rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable VideoFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // No branch in executeBindings tests 0x2, because the fragment is read only when a
            // click happens, so this bit alone updates no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
            // Copying and clearing the flags under the lock means a setter called during this pass
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoExerciseModel exercise = mExercise;
        VideoFragment fragment = mFragment;
        String descriptionExercise = null;
        String titleExercise = null;

        // 0x5 combines the exercise bit and the invalidate bit; after setExercise alone the flags
        // are 0x1, and 0x1 & 0x5 is nonzero, so the texts refresh; after setFragment alone the
        // flags are 0x2, and 0x2 & 0x5 is 0, so this branch is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null exercise both strings stay null, and the TextViews below end up with
                // empty text.
                if (exercise != null) {
                    // read exercise.description
                    descriptionExercise = exercise.getDescription();
                    // read exercise.title
                    titleExercise = exercise.getTitle();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on the invalidate pass; in the 0x1-only case above, 0x1 & 0x4 is 0 and the
            // listeners already installed stay in place.
            this.btnClose.setOnClickListener(mCallback11);
            this.btnGotIt.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.tvDescription.setText(descriptionExercise);
            this.tvTitle.setText(titleExercise);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The clicked View argument is not used; only the source id decides which fragment method
        // runs.
        switch(sourceId) {
            case 1: {
                VideoFragment fragment = mFragment;
                // A click before setFragment, or after it was set to null, does nothing.
                if (fragment != null) {
                    fragment.onBtnBackClick();
                }
                break;
            }
            case 2: {
                VideoFragment fragment = mFragment;
                if (fragment != null) {
                    fragment.onClickGotIt();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): exercise
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Fills the item_exercise views from an ExerciseModel and sends taps on the container to an
 * AdditionalExerciseFragment. Each setter stores its value, sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings then snapshots and clears those bits and updates just the views that
 * depend on what changed. No view is updated from the fragment: the listener on exerciseContainer
 * reads mFragment and mExercise at tap time, so a new fragment takes effect without a rebind.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.phoenix.generated.callback.OnClickListener;

import drabetia.phoenix.view.mainnew.additional_courses.additional_section.additional_exercise.AdditionalExerciseFragment;
import drabetia.phoenix.view.mainnew.additional_courses.binding.ExerciseBindingKt;
import drabetia.phoenix.view.mainnew.models.view.ExerciseModel;
import drabetia.phoenix.view.mainnew.ui.DotsView;
import drabetia.phoenix.view.mainnew.ui.PercentageProgressBar;

public class ItemExerciseBindingImpl extends ItemExerciseBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here are found by id and stored at these indexes of the bindings array.
        // Indexes 0 to 4 hold the five views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvExerciseDurationOrProgress, 5);
        sViewsWithIds.put(R.id.dotsViewTop, 6);
        sViewsWithIds.put(R.id.dotsViewBottom, 7);
        sViewsWithIds.put(R.id.percentageProgressBar, 8);
    }
    /**
     * Built once in the constructor and attached to exerciseContainer whenever executeBindings
     * sees bit 0x4, which invalidateAll sets.
     */
    @NonNull
    private final View.OnClickListener mCallback13;

    public ItemExerciseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemExerciseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DotsView) bindings[7]
            , (DotsView) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (PercentageProgressBar) bindings[8]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[2]
            );
        this.exerciseContainer.setTag(null);
        this.itemStatus.setTag(null);
        this.ivYoutubeIcon.setTag(null);
        this.tvExerciseDescription.setTag(null);
        this.tvExerciseName.setTag(null);
        setRootTag(root);
        mCallback13 = new OnClickListener(this, 1);
        // Leaves only bit 0x4 set, so the first executeBindings fills every exercise view and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            if (2 == variableId) {
                setExercise((ExerciseModel) variable);
            }
            else if (3 == variableId) {
                setFragment((AdditionalExerciseFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * The bit is set under the lock, so an executeBindings running concurrently either picks it up
     * now or on the next pass. Observers are then told about property 2 and a rebind is scheduled.
     */
    public void setExercise(@Nullable ExerciseModel Exercise) {
        this.mExercise = Exercise;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is tested by no branch of executeBindings, so a new fragment changes no view. It is
     * read from mFragment when the container is next tapped.
     */
    public void setFragment(@Nullable AdditionalExerciseFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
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
        // Copies and clears the flags in one locked step. A setter that runs during the rest of
        // this method leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String exerciseName = null;
        int ivYoutubeIconVisibility = 0;
        ExerciseModel exercise = mExercise;
        int exerciseProgress = 0;
        boolean isYoutubeExercise = false;
        String exerciseDescription = null;
        AdditionalExerciseFragment fragment = mFragment;

        // 0x5 means the exercise changed or a full refresh is pending. With a null exercise the
        // defaults stand: progress 0, null texts and GONE for the icon. For example,
        // isYoutubeExercise true gives VISIBLE and false gives GONE.
        if ((dirtyFlags & 0x5L) != 0) {



                if (exercise != null) {
                    // read exercise.exerciseProgress
                    exerciseProgress = exercise.getExerciseProgress();
                    // read exercise.YoutubeExercise
                    isYoutubeExercise = exercise.isYoutubeExercise();
                    // read exercise.exerciseDescription
                    exerciseDescription = exercise.getExerciseDescription();
                    // read exercise.exerciseName
                    exerciseName = exercise.getExerciseName();
                }


                if((dirtyFlags & 0x5L) != 0) {
                    if(isYoutubeExercise) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read exercise.YoutubeExercise ? View.VISIBLE : View.GONE
                ivYoutubeIconVisibility = (isYoutubeExercise) ? View.VISIBLE : View.GONE;
        }
        // Only a full refresh reattaches the listener. After setExercise alone the flags are 0x1,
        // 0x1 & 0x4 is 0, and this step is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.exerciseContainer.setOnClickListener(mCallback13);
        }
        // ExerciseBindingKt.setProgress receives the raw progress value and decides what
        // itemStatus shows.
        if ((dirtyFlags & 0x5L) != 0) {

            ExerciseBindingKt.setProgress(this.itemStatus, exerciseProgress);
            this.ivYoutubeIcon.setVisibility(ivYoutubeIconVisibility);
            this.tvExerciseDescription.setText(exerciseDescription);
            this.tvExerciseName.setText(exerciseName);
        }
    }
    /**
     * sourceId is not consulted because mCallback13 is the only callback. The fragment receives
     * whatever exercise is set at tap time, possibly null, and a null fragment makes the tap do
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // exercise
        ExerciseModel exercise = mExercise;
        // fragment
        AdditionalExerciseFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            fragment.onExerciseClick(exercise);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): exercise
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
        flag 3 (0x8L): exercise.YoutubeExercise ? View.VISIBLE : View.GONE
        flag 4 (0x10L): exercise.YoutubeExercise ? View.VISIBLE : View.GONE
    flag mapping end*/
}

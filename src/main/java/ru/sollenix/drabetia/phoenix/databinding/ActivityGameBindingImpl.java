/*
 * Binds the game screen to a GameViewModel: four observable string fields of the model feed the
 * currentTime, fps, notePercent and rhythmPercent text views, and a click on restartButton calls
 * the model's restart(). setViewModel and field-change notices only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, re-reads only the fields
 * whose bits are set, re-registers their listeners under local ids 0 to 3 and writes the views.
 * Changes to those fields come back through onFieldChange by the same ids. All reads and writes of
 * mDirtyFlags happen under synchronized(this).
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.phoenix.generated.callback.OnClickListener;

import drabetia.phoenix.view.game.GameViewModel;

/**
 * Implements OnClickListener.Listener so the single click callback made in the constructor can
 * route restart-button clicks back into _internalCallbackOnClick.
 */
public class ActivityGameBindingImpl extends ActivityGameBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.game_view, 6);
        sViewsWithIds.put(R.id.darkBackground, 7);
        sViewsWithIds.put(R.id.bottom_bar, 8);
        sViewsWithIds.put(R.id.whole_time, 9);
        sViewsWithIds.put(R.id.time_delimiter, 10);
        sViewsWithIds.put(R.id.midiProgress, 11);
        sViewsWithIds.put(R.id.ivRewindPro, 12);
        sViewsWithIds.put(R.id.note, 13);
        sViewsWithIds.put(R.id.rhythm, 14);
        sViewsWithIds.put(R.id.btn_start, 15);
        sViewsWithIds.put(R.id.game_toolbar, 16);
        sViewsWithIds.put(R.id.btn_back, 17);
        sViewsWithIds.put(R.id.lesson_name, 18);
        sViewsWithIds.put(R.id.btnSoundSettingsDialog, 19);
    }

    // listeners
    private final View.OnClickListener mCallback12;

    /**
     * Dirty flag value, which ensures this binding updates only when necessary.
     */
    private long mDirtyFlags = -1L;

    public ActivityGameBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns 20 slots, indices 0 to 19, which the private
        // constructor casts into the superclass's view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityGameBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                Object[] bindings) {
        // 4 is the number of observed local fields, matching ids 0 to 3 in updateRegistration and
        // onFieldChange; each slot is cast to the type the superclass expects, so a view of
        // another type fails here with ClassCastException.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (ru.sollenix.drabetia.view.game.GameView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Clears the tags on the five expression-driven views and the root, then setRootTag ties
        // the root view to this binding.
        this.currentTime.setTag(null);
        this.fps.setTag(null);
        this.notePercent.setTag(null);
        this.restartButton.setTag(null);
        this.rhythmPercent.setTag(null);
        this.rootConstraint.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback12 = new OnClickListener(this, 1);
        // Schedules the first pass: bit 0x20 is part of every view mask and the only one that
        // attaches the restart listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x20 alone is enough because each mask in executeBindings
                // includes it, so the next pass rewrites every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left, including one set while a pass runs, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the only variable id handled, the same id setViewModel sends through
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (8 == variableId) {
            setViewModel((GameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GameViewModel ViewModel) {
        // Only the flag update is locked. Bit 0x10 makes the next pass re-read all four observable
        // fields from the new model, and requestRebind schedules that pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 currentTime, 1 tempo, 2 tone, 3
        // fps; any other slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentTime((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelTempo((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelTone((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelFps((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentTime(ObservableField<String> ViewModelCurrentTime, int fieldId) {
        // Only fieldId 0, which ObservableField sends when its value is set, marks bit 0x1 and
        // returns true so a rebind is scheduled; other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTempo(ObservableField<String> ViewModelTempo, int fieldId) {
        // Same rule as currentTime, marking bit 0x2 for tempo.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTone(ObservableField<String> ViewModelTone, int fieldId) {
        // Same rule, marking bit 0x4 for tone.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelFps(ObservableField<String> ViewModelFps, int fieldId) {
        // Same rule, marking bit 0x8 for fps.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTempoGet = null;
        String viewModelToneGet = null;
        String viewModelCurrentTimeGet = null;
        String viewModelFpsGet = null;
        // The model is read once into a local, so the whole pass works on one model even if
        // setViewModel runs meanwhile.
        GameViewModel viewModel = mViewModel;
        ObservableField<String> viewModelTempo = null;
        ObservableField<String> viewModelCurrentTime = null;
        ObservableField<String> viewModelTone = null;
        ObservableField<String> viewModelFps = null;

        // 0x3f is all six bits; each inner mask joins one field bit with 0x10 (model replaced) and
        // 0x20 (full invalidate), e.g. 0x31 = 0x1 | 0x10 | 0x20 for currentTime.
        if ((dirtyFlags & 0x3fL) != 0) {
                if ((dirtyFlags & 0x31L) != 0) {
                        // read viewModel.currentTime
                        if (viewModel != null) {
                            viewModelCurrentTime = viewModel.currentTime;
                        }
                        // Called even with a null field, so slot 0 follows whichever
                        // ObservableField the current model holds and stops listening to the old
                        // one.
                        updateRegistration(0, viewModelCurrentTime);

                        if (viewModelCurrentTime != null) {
                            viewModelCurrentTimeGet = viewModelCurrentTime.get();
                        }
                }
                // Runs on 0x32. The percent sign is appended even when the model or value is null;
                // Java concatenation then gives the text null%, while a tempo of "120" shows as
                // "120%".
                if ((dirtyFlags & 0x32L) != 0) {
                        // read viewModel.tempo
                        if (viewModel != null) {
                            viewModelTempo = viewModel.tempo;
                        }
                        updateRegistration(1, viewModelTempo);

                        // read viewModel.tempo.get + "%"
                        viewModelTempoGet = (viewModelTempo != null ? viewModelTempo.get() : null) + "%";
                }
                // Tone takes the same path and feeds the notePercent view, also with a percent
                // sign appended.
                if ((dirtyFlags & 0x34L) != 0) {
                        // read viewModel.tone
                        if (viewModel != null) {
                            viewModelTone = viewModel.tone;
                        }
                        updateRegistration(2, viewModelTone);

                        // read viewModel.tone.get + "%"
                        viewModelToneGet = (viewModelTone != null ? viewModelTone.get() : null) + "%";
                }
                // The fps value is passed on unchanged, so a missing model or value sends null to
                // setText.
                if ((dirtyFlags & 0x38L) != 0) {
                        // read viewModel.fps
                        if (viewModel != null) {
                            viewModelFps = viewModel.fps;
                        }
                        updateRegistration(3, viewModelFps);

                        if (viewModelFps != null) {
                            viewModelFpsGet = viewModelFps.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {
            // Views are written only after every value is computed, and each only when its own
            // mask matched, so a tempo-only change (0x2) leaves the other three texts untouched.
            TextViewBindingAdapter.setText(this.currentTime, viewModelCurrentTimeGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.fps, viewModelFpsGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.notePercent, viewModelToneGet);
        }
        // The listener looks up the model at click time, so it needs attaching only on the
        // full-invalidate pass, not when the model is replaced.
        if ((dirtyFlags & 0x20L) != 0) {
                // read viewModel::restart
            this.restartButton.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.rhythmPercent, viewModelTempoGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        GameViewModel viewModel = mViewModel;

        // sourceId is not checked because the only callback uses id 1. The model is read when the
        // click happens; with no model set, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.restart();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.currentTime
        flag 1 (0x2L): viewModel.tempo
        flag 2 (0x4L): viewModel.tone
        flag 3 (0x8L): viewModel.fps
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}

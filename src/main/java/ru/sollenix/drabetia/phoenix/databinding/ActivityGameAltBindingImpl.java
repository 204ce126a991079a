/*
 * Binds activity_game_alt to a GameViewModel by observing three of its ObservableField<String>
 * members. The currentTime value goes into the currentTime text, tone gets a percent sign and goes
 * into notePercent, and tempo gets a percent sign and goes into rhythmPercent. A click on
 * restartButton calls restart on the current model. Change callbacks and setViewModel only set
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears the flags under a
 * lock, then re-reads and rewrites only the texts whose masks match. Each pass calls
 * updateRegistration, which moves the field listeners to the model currently held.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.warkiz.widget.IndicatorSeekBar;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.phoenix.generated.callback.OnClickListener;
import ru.sollenix.drabetia.view.game.GameView;

import drabetia.phoenix.view.game.GameViewModel;

public class ActivityGameAltBindingImpl extends ActivityGameAltBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 4 are missing here because the constructor takes them as views that carry binding
    // expressions (currentTime, notePercent, rhythmPercent, restartButton); slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.game_view, 5);
    sViewsWithIds.put(R.id.darkBackground, 6);
    sViewsWithIds.put(R.id.bottom_bar, 7);
    sViewsWithIds.put(R.id.whole_time, 8);
    sViewsWithIds.put(R.id.time_delimiter, 9);
    sViewsWithIds.put(R.id.midiProgress, 10);
    sViewsWithIds.put(R.id.note, 11);
    sViewsWithIds.put(R.id.rhythm, 12);
    sViewsWithIds.put(R.id.btn_start, 13);
    sViewsWithIds.put(R.id.game_toolbar, 14);
    sViewsWithIds.put(R.id.btn_back, 15);
    sViewsWithIds.put(R.id.lesson_name, 16);
  }
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * Created once in the constructor and reused, so each full rebind attaches the same listener
   * object again.
   */
  private final View.OnClickListener mCallback11;
  /**
   * Bits: 0x1 currentTime field, 0x2 tempo field, 0x4 tone field, 0x8 model replaced, 0x10 full
   * invalidation; starting with all bits set keeps hasPendingBindings true until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ActivityGameAltBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ActivityGameAltBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 3 is the number of observable slots used by updateRegistration: 0 currentTime, 1 tempo, 2
    // tone.
    super(bindingComponent, root, 3, (ConstraintLayout) bindings[7], (AppCompatImageButton) bindings[15], (AppCompatImageButton) bindings[13], (AppCompatTextView) bindings[1], (RelativeLayout) bindings[6], (ConstraintLayout) bindings[14], (GameView) bindings[5], (AppCompatTextView) bindings[16], (IndicatorSeekBar) bindings[10], (AppCompatImageView) bindings[11], (AppCompatTextView) bindings[2], (AppCompatImageButton) bindings[4], (AppCompatImageView) bindings[12], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[8]);
    this.currentTime.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.notePercent.setTag(null);
    this.restartButton.setTag(null);
    this.rhythmPercent.setTag(null);
    setRootTag(root);
    // Source id 1 comes back as sourceId in _internalCallbackOnClick, which does not check it
    // because this is the only callback.
    mCallback11 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 alone suffices, because every mask in executeBindings includes it, so all three texts
      // and the click listener are refreshed.
      mDirtyFlags = 0x10L;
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
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Every text mask includes 0x8, so a new model refreshes all three texts, while the click
      // listener, which needs 0x10, is not reattached.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration, so each case casts to the field type
    // registered in that slot.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCurrentTime((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelTempo((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeViewModelTone((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelCurrentTime(ObservableField<String> ViewModelCurrentTime,
      int fieldId) {
    // fieldId 0 is what an ObservableField reports when its value is set; any other id is ignored
    // and returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTempo(ObservableField<String> ViewModelTempo,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTone(ObservableField<String> ViewModelTone,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelTone = null;
    GameViewModel viewModel = mViewModel;
    String viewModelCurrentTime = null;
    String viewModelTempo = null;

    // Example: tempo changes, so only 0x2 is set; 0x2 & 0x1a is nonzero while 0x19 and 0x1c are
    // zero, so only rhythmPercent is rewritten, and a value of 80 becomes 80%.
    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x19L) != 0) {
            ObservableField<String> viewModelCurrentTimeField = null;
            if (viewModel != null) {
              // read viewModel.currentTime
              viewModelCurrentTimeField = viewModel.currentTime;
            }
            updateRegistration(0, viewModelCurrentTimeField);
            if (viewModelCurrentTimeField != null) {
              viewModelCurrentTime = viewModelCurrentTimeField.get();
            }
      }
      if ((dirtyFlags & 0x1aL) != 0) {
            ObservableField<String> viewModelTempoField = null;
            if (viewModel != null) {
              // read viewModel.tempo
              viewModelTempoField = viewModel.tempo;
            }
            updateRegistration(1, viewModelTempoField);
            if (viewModelTempoField != null) {
              viewModelTempo = viewModelTempoField.get();
            }

            // read (viewModel.tempo) + ("%")
            viewModelTempo = (viewModelTempo) + ("%");
      }
      if ((dirtyFlags & 0x1cL) != 0) {
            ObservableField<String> viewModelToneField = null;
            if (viewModel != null) {
              // read viewModel.tone
              viewModelToneField = viewModel.tone;
            }
            updateRegistration(2, viewModelToneField);
            if (viewModelToneField != null) {
              viewModelTone = viewModelToneField.get();
            }

            // read (viewModel.tone) + ("%")
            viewModelTone = (viewModelTone) + ("%");
      }
    }
    if ((dirtyFlags & 0x19L) != 0) {
      TextViewBindingAdapter.setText(this.currentTime, viewModelCurrentTime);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      TextViewBindingAdapter.setText(this.notePercent, viewModelTone);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // Set only on full invalidation, since the callback reads mViewModel at click time and needs
      // no rebinding when the model changes.
      this.restartButton.setOnClickListener(mCallback11);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      TextViewBindingAdapter.setText(this.rhythmPercent, viewModelTempo);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    boolean viewModelJavaLangObjectNull = false;
    GameViewModel viewModel = mViewModel;

    // A click while no model is set is ignored; otherwise restart runs on whichever model is
    // current at that moment.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.restart();
    }
  }
}

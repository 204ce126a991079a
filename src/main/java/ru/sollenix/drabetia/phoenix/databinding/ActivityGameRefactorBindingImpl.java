/*
 * Binds the refactored game screen to a GameViewModel: the model's currentTime field sets both the
 * text and the visibility of the currentTime view, and its percent field sets the txtPercent text.
 * setViewModel and observable changes mark bits in mDirtyFlags under the object's lock and request
 * a rebind. executeBindings later takes and clears those bits, re-reads only the affected fields,
 * re-registers their listeners and writes the views. Change notices return through onFieldChange
 * using the local ids 0 and 1 that executeBindings registers.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.warkiz.widget.IndicatorSeekBar;

import ru.sollenix.drabetia.phoenix.R;
import ru.sollenix.drabetia.view.game.GameView;

import drabetia.phoenix.view.game.GameViewModel;

public class ActivityGameRefactorBindingImpl extends ActivityGameRefactorBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Lists views with no binding expression, slots 4 to 31; slots 0 to 3 are the root and the three
   * views whose tags the constructor clears, and they are not listed here.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.game_content, 4);
    sViewsWithIds.put(R.id.game_view, 5);
    sViewsWithIds.put(R.id.layout_below, 6);
    sViewsWithIds.put(R.id.img_first_sing_below, 7);
    sViewsWithIds.put(R.id.txt_sing_below, 8);
    sViewsWithIds.put(R.id.btn_sing_higher, 9);
    sViewsWithIds.put(R.id.img_second_sing_higher, 10);
    sViewsWithIds.put(R.id.txt_sing_higher, 11);
    sViewsWithIds.put(R.id.btn_sing_ready, 12);
    sViewsWithIds.put(R.id.txt_sing_ready, 13);
    sViewsWithIds.put(R.id.layout_karaoke_txt, 14);
    sViewsWithIds.put(R.id.karaoke_text, 15);
    sViewsWithIds.put(R.id.equalizer_layout, 16);
    sViewsWithIds.put(R.id.whole_time, 17);
    sViewsWithIds.put(R.id.bottom_bar, 18);
    sViewsWithIds.put(R.id.midiProgress, 19);
    sViewsWithIds.put(R.id.equalizer, 20);
    sViewsWithIds.put(R.id.btn_stop, 21);
    sViewsWithIds.put(R.id.btn_start, 22);
    sViewsWithIds.put(R.id.game_toolbar, 23);
    sViewsWithIds.put(R.id.btnSongTextMode, 24);
    sViewsWithIds.put(R.id.btn_back, 25);
    sViewsWithIds.put(R.id.title_layout, 26);
    sViewsWithIds.put(R.id.lesson_name, 27);
    sViewsWithIds.put(R.id.settings_layout, 28);
    sViewsWithIds.put(R.id.percent_layout, 29);
    sViewsWithIds.put(R.id.ic_percent, 30);
    sViewsWithIds.put(R.id.btnSoundSettingsDialog, 31);
  }
  /**
   * Dirty flag value, which ensures this binding updates only when necessary.
   */
  private long mDirtyFlags = -1L;

  public ActivityGameRefactorBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 32 slots, indices 0 to 31, enough for the highest index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }

  private ActivityGameRefactorBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
        Object[] bindings) {
    // 2 observed fields: slot 0 for currentTime and slot 1 for percent. Each bindings index is
    // cast to the type of the matching superclass constructor parameter.
    super(bindingComponent, root, 2
    , (ConstraintLayout) bindings[18]
    , (ImageButton) bindings[25]
    , (ConstraintLayout) bindings[9]
    , (ConstraintLayout) bindings[12]
    , (ImageView) bindings[24]
    , (ImageButton) bindings[31]
    , (ImageButton) bindings[22]
    , (ImageButton) bindings[21]
    , (TextView) bindings[2]
    , (FrameLayout) bindings[20]
    , (LinearLayout) bindings[16]
    , (LinearLayout) bindings[4]
    , (ConstraintLayout) bindings[23]
    , (GameView) bindings[5]
    , (ImageView) bindings[30]
    , (ImageView) bindings[7]
    , (ImageView) bindings[10]
    , (RecyclerView) bindings[15]
    , (ConstraintLayout) bindings[6]
    , (FrameLayout) bindings[14]
    , (TextView) bindings[27]
    , (IndicatorSeekBar) bindings[19]
    , (RelativeLayout) bindings[29]
    , (FrameLayout) bindings[1]
    , (ConstraintLayout) bindings[0]
    , (LinearLayout) bindings[28]
    , (FrameLayout) bindings[26]
    , (TextView) bindings[3]
    , (TextView) bindings[8]
    , (TextView) bindings[11]
    , (TextView) bindings[13]
    , (TextView) bindings[17]
    );
    this.currentTime.setTag(null);
    this.repeatDialogView.setTag(null);
    this.rootConstraint.setTag(null);
    this.txtPercent.setTag(null);
    this.setRootTag(root);
    // Schedules the first pass, so text and visibility are set before the model ever changes.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 alone is enough because both view masks in executeBindings, 0xd and 0xe, include it.
        mDirtyFlags = 0x8L;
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
      // Only variable id 8 is accepted, the id setViewModel announces; a value that is not a
      // GameViewModel fails the cast with ClassCastException.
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
        // Bit 0x4 makes the next pass re-read both fields from the new model and move the
        // listeners onto them.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is currentTime and slot 1 is percent, as registered in executeBindings; other slots
    // return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCurrentTime((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelPercent((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelCurrentTime(ObservableField<String> ViewModelCurrentTime, int fieldId) {
    // Only fieldId 0, which ObservableField sends when its value is set, marks bit 0x1; other ids
    // return false and cause no rebind.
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
  private boolean onChangeViewModelPercent(ObservableField<String> ViewModelPercent, int fieldId) {
    // Same rule for percent, marking bit 0x2.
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

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear in one locked step: bits set while this pass runs survive for the next
    // one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        String viewModelPercentGet = null;
        int textUtilsIsEmptyViewModelCurrentTimeGetViewGONEViewVISIBLE = 0;
        String viewModelCurrentTimeGet = null;
        boolean viewModelCurrentTimeIsEmpty = false;
        ObservableField<String> viewModelPercent = null;
        ObservableField<String> viewModelCurrentTime = null;
        // The model is read once, so the whole pass uses a single model.
        GameViewModel viewModel = mViewModel;

        // 0xf is every input bit. 0xd = 0x1 | 0x4 | 0x8 covers currentTime, and 0xe = 0x2 | 0x4 |
        // 0x8 covers percent, so a percent-only change leaves the time view alone.
        if ((dirtyFlags & 0xfL) != 0) {

                // Visibility follows the text: null or an empty string hides the view with GONE,
                // and any other value, such as "01:23", shows it with VISIBLE.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.currentTime
                            viewModelCurrentTime = viewModel.currentTime;
                        }
                        // Called even with a null field, so slot 0 tracks the current model's
                        // field and drops any earlier one.
                        updateRegistration(0, viewModelCurrentTime);

                        if (viewModelCurrentTime != null) {
                            // read viewModel.currentTime.get
                            viewModelCurrentTimeGet = viewModelCurrentTime.get();
                        }

                        // read TextUtils.isEmpty(viewModel.currentTime.get)
                        viewModelCurrentTimeIsEmpty = TextUtils.isEmpty(viewModelCurrentTimeGet);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelCurrentTimeIsEmpty) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                        // read TextUtils.isEmpty(viewModel.currentTime.get) ? View.GONE : View.VISIBLE
                        textUtilsIsEmptyViewModelCurrentTimeGetViewGONEViewVISIBLE = ((viewModelCurrentTimeIsEmpty) ? (View.GONE) : (View.VISIBLE));
                }
                // A percent of "40" becomes "40%"; a missing model or null value becomes "null%"
                // through Java string concatenation.
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.percent
                            viewModelPercent = viewModel.percent;
                        }
                        updateRegistration(1, viewModelPercent);

                        if (viewModelPercent != null) {
                            // read viewModel.percent.get
                            viewModelPercentGet = viewModelPercent.get();
                        }

                        // read viewModel.percent.get + "%"
                        viewModelPercentGet = viewModelPercentGet + "%";
                }
        }
    // batch finished
    if ((dirtyFlags & 0xdL) != 0) {
        // Text and visibility are written under the same mask, so after a pass they always reflect
        // the same value.
        TextViewBindingAdapter.setText(this.currentTime, viewModelCurrentTimeGet);
            this.currentTime.setVisibility(textUtilsIsEmptyViewModelCurrentTimeGetViewGONEViewVISIBLE);
    }
    // Runs for a percent change, a model replacement or a full invalidate.
    if ((dirtyFlags & 0xeL) != 0) {
        TextViewBindingAdapter.setText(this.txtPercent, viewModelPercentGet);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.currentTime
      flag 1 (0x2L): viewModel.percent
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag 4 (0x10L): TextUtils.isEmpty(viewModel.currentTime.get) ? View.GONE : View.VISIBLE
      flag 5 (0x20L): TextUtils.isEmpty(viewModel.currentTime.get) ? View.GONE : View.VISIBLE
    flag mapping end*/
}

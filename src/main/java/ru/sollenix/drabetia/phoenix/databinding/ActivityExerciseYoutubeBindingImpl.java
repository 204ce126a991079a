/*
 * Binds the activity_exercise_youtube layout by locating its views, but pushes no data into them:
 * executeBindings only clears the dirty flags, and setModel just stores the model. The constructor
 * asks mapBindings for an 8-slot array, with slot 0 as the root ConstraintLayout and slots 1 to 7
 * as the views listed in sViewsWithIds. It then casts each slot into the matching superclass
 * field. Reads and writes of mDirtyFlags are synchronized on this binding.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.util.SparseIntArray;
import android.view.View;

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

import drabetia.phoenix.view.mainnew.fragments.exercise_youtube.YoutubePlayerViewModel;

public class ActivityExerciseYoutubeBindingImpl extends ActivityExerciseYoutubeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array; slot 0 is taken by the root, so
    // numbering starts at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnClose, 1);
    sViewsWithIds.put(R.id.scroll_layout, 2);
    sViewsWithIds.put(R.id.youtube_player, 3);
    sViewsWithIds.put(R.id.linearLayoutCompat2, 4);
    sViewsWithIds.put(R.id.tvTitle, 5);
    sViewsWithIds.put(R.id.tvDescription, 6);
    sViewsWithIds.put(R.id.btnGotIt, 7);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActivityExerciseYoutubeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityExerciseYoutubeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The array indexes must match sViewsWithIds; for example btnClose comes from slot 1, and
    // mainContent, the root, from slot 0.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[7], (LinearLayoutCompat) bindings[4], (ConstraintLayout) bindings[0], (NestedScrollView) bindings[2], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5], (YouTubePlayerView) bindings[3]);
    this.mainContent.setTag(null);
    // Stores this binding on the root view so the binding can later be looked up from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only bit this binding ever sets; requestRebind then schedules executeBindings,
      // which clears it.
      mDirtyFlags = 0x2L;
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
    // Id 5 selects the model variable; any other id is left unhandled and reported by returning
    // false.
    if (5 == variableId) {
      setModel((YoutubePlayerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable YoutubePlayerViewModel Model) {
    // Sets no dirty bit and requests no rebind, which matches executeBindings reading nothing from
    // the model.
    this.mModel = Model;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so no change notification can
    // arrive here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing to write into views, clearing the flags is all that is needed for
      // hasPendingBindings to return false afterwards.
      mDirtyFlags = 0;
    }
  }
}

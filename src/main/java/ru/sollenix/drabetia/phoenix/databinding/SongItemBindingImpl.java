/*
 * Binds a song model's date and title into two text views of a song list item, using Android data
 * binding. The constructor maps the inflated view tree into a six-slot array and passes five views
 * to the superclass. It then marks everything dirty, so the first frame binds even before any
 * model is set. setSongModel sets a dirty bit and schedules a rebind. executeBindings later takes
 * and clears the dirty bits under the lock, reads date and title from the model (both stay null if
 * there is none) and writes them to the text views.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.drabetia.phoenix.R;

public class SongItemBindingImpl extends SongItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views with no binding expression are listed here; they fill slots 3 to 5. The root
        // and the two text views that carry expressions take slots 0 to 2. Those three are located
        // by their binding tags, which the constructor clears with setTag(null).
        sViewsWithIds.put(R.id.song_item, 3);
        sViewsWithIds.put(R.id.iv_button_player, 4);
        sViewsWithIds.put(R.id.iv_popup, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SongItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the total slot count: root, two expression views and the three views listed by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SongItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange can return
        // false. The casts must follow the superclass parameter order: slot 4, slot 5, slot 3,
        // then slot 2 as the date view and slot 1 as the title view.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvData.setTag(null);
        this.tvSongTitle.setTag(null);
        setRootTag(root);
        // Sets flag 0x2, so the first executeBindings passes the 0x3 mask even with no model and
        // writes null texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: it replaces the all-ones starting value with the
            // single catch-all bit from the flag mapping.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 7 is the same id that setSongModel sends to notifyPropertyChanged. Any other id returns
        // false, so the caller learns that this layout has no such variable.
        if (7 == variableId) {
            setSongModel((drabetia.phoenix.view.mainnew.models.SongModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSongModel(@Nullable drabetia.phoenix.view.mainnew.models.SongModel SongModel) {
        this.mSongModel = SongModel;
        synchronized (this) {
            // The bit is set even when the same model is passed again, so every call leads to a
            // rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a setter that runs during this
            // pass sets its bit afterwards and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String songModelDate = null;
        drabetia.phoenix.view.mainnew.models.SongModel songModel = mSongModel;
        java.lang.String songModelTitle = null;

        // Either bit triggers the reads. For example, after only setSongModel the flags are 0x1,
        // and 0x1 & 0x3 is nonzero, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {
            if (songModel != null) {
                // read songModel.date
                songModelDate = songModel.getDate();
                // read songModel.title
                songModelTitle = songModel.getTitle();
            }
        }
        // A null model reaches here with both strings null, so the texts are cleared rather than
        // left stale.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvData, songModelDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSongTitle, songModelTitle);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): songModel
        flag 1 (0x2L): null
    flag mapping end*/
}

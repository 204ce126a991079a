/*
 * Concrete binding for the voice player layout. A static table assigns each of nine view ids a
 * slot in the array that mapBindings fills, and slot 0 is the root ConstraintLayout. The private
 * constructor casts the slots into the parent's fields. The binding has no variables or observed
 * fields, so invalidateAll and executeBindings only set and clear a one-bit dirty flag.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.drabetia.phoenix.R;

public class ActivityVoicePlayerBindingImpl extends ActivityVoicePlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 9 because slot 0 is the root, giving the array size of 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.youtubePlayerView, 1);
        sViewsWithIds.put(R.id.btnSing, 2);
        sViewsWithIds.put(R.id.tvYourScore, 3);
        sViewsWithIds.put(R.id.tvScoreValue, 4);
        sViewsWithIds.put(R.id.tollBarVoice, 5);
        sViewsWithIds.put(R.id.navigationBack, 6);
        sViewsWithIds.put(R.id.btnTonality, 7);
        sViewsWithIds.put(R.id.fullScreen, 8);
        sViewsWithIds.put(R.id.toolBarVoiceTitle, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityVoicePlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 must be larger than the highest slot, 9; a new view id needs a new slot and a larger
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityVoicePlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes follow the map, not argument order. For example, btnSing takes bindings[2], the
        // slot of R.id.btnSing.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[1]
            );
        // The root has no field in the parent class, so it is kept here privately.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The view has been located, so its tag is cleared.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so later binding lookups for that view return this
        // instance.
        setRootTag(root);
        // Leaves the binding marked dirty with a rebind scheduled until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because full invalidation is the only source of
                // dirtiness.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from invalidateAll until executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId without storing anything, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, because no view has a binding expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Writes a voice hit model's description into the item's one expression-bound text view.
 * Construction maps views by id into six slots, passes four to the superclass, clears the binding
 * tags and invalidates everything so the first pass runs. setVoiceHitItem stores the model, sets
 * dirty bit 0x1, notifies listeners and requests a rebind. executeBindings copies and resets the
 * dirty flags under the lock, then sets the text from getDescription(), or to null when no model
 * is set.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.drabetia.phoenix.R;

public class VoiceHitItemBindingImpl extends VoiceHitItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids have no binding expression and take slots 2 to 5. Slot 0 is the root and slot
        // 1 is the description text view; both are found by their binding tags.
        sViewsWithIds.put(R.id.card, 2);
        sViewsWithIds.put(R.id.iv_course_from_scratch, 3);
        sViewsWithIds.put(R.id.tv_result, 4);
        sViewsWithIds.put(R.id.iv_pro, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public VoiceHitItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots in total: root, description view and the four views listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private VoiceHitItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked (0). The slot order differs from the parameter order:
        // ivPro comes from slot 5 and tvResult from slot 4.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The description view is kept only here, not on the superclass, because only this class
        // writes to it.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first pass runs before any model arrives and writes a null
        // description.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of ORing replaces the all-ones starting value with the single
            // catch-all bit.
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
        // 9 matches the id passed to notifyPropertyChanged in setVoiceHitItem. Any other id leaves
        // the binding untouched and returns false.
        if (9 == variableId) {
            setVoiceHitItem((ru.sollenix.drabetia.domain.firebase.VoiceHitsModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVoiceHitItem(@Nullable ru.sollenix.drabetia.domain.firebase.VoiceHitsModel VoiceHitItem) {
        this.mVoiceHitItem = VoiceHitItem;
        synchronized (this) {
            // The bit is set on every call, including a repeat of the same model, so each call
            // leads to a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the constructor declared zero observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked step lets a setter that races with this pass set
            // its bit afterwards and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.sollenix.drabetia.domain.firebase.VoiceHitsModel voiceHitItem = mVoiceHitItem;
        java.lang.String voiceHitItemDescription = null;

        // A model change (0x1) or a full invalidation (0x2) both pass the 0x3 mask. For example,
        // flags 0x2 give 0x2 & 0x3 = 2, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {
            if (voiceHitItem != null) {
                // read voiceHitItem.description
                voiceHitItemDescription = voiceHitItem.getDescription();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the description stays null, so the text view is cleared.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, voiceHitItemDescription);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): voiceHitItem
        flag 1 (0x2L): null
    flag mapping end*/
}

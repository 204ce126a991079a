/*
 * Concrete binding for the settings layout: it finds eighteen views by id plus the RelativeLayout
 * root, and tracks whether a rebind is pending. The public constructor maps the hierarchy into a
 * 19-slot array using the static table. The private constructor casts each slot and passes the
 * views to the parent in the parent's parameter order. A single dirty-flag word, synchronized on
 * the instance, is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings, which writes nothing to the views.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.drabetia.phoenix.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    /**
     * With no included layouts, the static table below is the only source of view slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 18, with 0 taken by the root. The number given to an id here must
        // match the index the private constructor reads for that view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_app_version, 1);
        sViewsWithIds.put(R.id.version_panel, 2);
        sViewsWithIds.put(R.id.tv_version, 3);
        sViewsWithIds.put(R.id.tv_app_version, 4);
        sViewsWithIds.put(R.id.settings_app_language, 5);
        sViewsWithIds.put(R.id.tvAppLanguage, 6);
        sViewsWithIds.put(R.id.settings_songs_language, 7);
        sViewsWithIds.put(R.id.tv_songs_language, 8);
        sViewsWithIds.put(R.id.settings_notification, 9);
        sViewsWithIds.put(R.id.txt_notifications_values, 10);
        sViewsWithIds.put(R.id.setting_promo, 11);
        sViewsWithIds.put(R.id.setting_defficulty_into_notes, 12);
        sViewsWithIds.put(R.id.settings_suggest_song, 13);
        sViewsWithIds.put(R.id.settings_youtube_policy, 14);
        sViewsWithIds.put(R.id.settings_google_policy, 15);
        sViewsWithIds.put(R.id.settings_purchase_all, 16);
        sViewsWithIds.put(R.id.setting_copy_fb_token, 17);
        sViewsWithIds.put(R.id.setting_install_id, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 is the highest slot (18) plus one, counting the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's constructor, not the slots: 1, 17, 12, 18, 11 and so on.
        // Most of the arguments are LinearLayouts, so swapping two of their slots would still
        // compile and silently hand one row's view to another field. A view of the wrong class at
        // a slot fails its cast here.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // The root is expected to be a RelativeLayout; any other root type fails this cast when
        // the binding is built.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag so that setRootTag can attach this binding to the root for later
        // lookup by bind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding starts with a pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the binding dirty under the lock. The rebind request is made after the
                // lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means pending: it is 1 after invalidateAll and 0 after
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work, since no view values are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

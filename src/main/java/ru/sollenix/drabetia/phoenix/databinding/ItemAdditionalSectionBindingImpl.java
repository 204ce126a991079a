/*
 * Binds a section row. setSection and setFragment each store their value, raise a dirty bit and
 * request a rebind; executeBindings later copies the section's title, number and completion state
 * into the views. The bits are 0x1 for the section, 0x2 for the fragment and 0x4 for a full
 * refresh. View updates test only 0x1 and 0x4, because the fragment is read when a click happens
 * rather than shown. A single click listener is created in the constructor and attached on a full
 * refresh; it routes back into _internalCallbackOnClick, which passes the section's guid to the
 * fragment.
 */
package ru.sollenix.drabetia.phoenix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.sollenix.drabetia.phoenix.generated.callback.OnClickListener;

public class ItemAdditionalSectionBindingImpl extends ItemAdditionalSectionBinding implements ru.sollenix.drabetia.phoenix.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // With no id map, mapBindings finds all five views through their tags.
        sViewsWithIds = null;
    }

    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public ItemAdditionalSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, one for each view in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAdditionalSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to superclass parameters in this order: 3 is the state icon, 4 the progress
        // bar, 0 the container, 2 the number text and 1 the title text.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (drabetia.phoenix.view.mainnew.ui.PercentageProgressBar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The tags were needed only to locate the views, so they are cleared once the views are
        // held in fields.
        this.ivSectionState.setTag(null);
        this.progressBar.setTag(null);
        this.sectionContainer.setTag(null);
        this.tvItemSectionNum.setTag(null);
        this.tvItemSectionTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough because the masks 0x5 and 0x4 both include it, so a full
                // refresh rewrites the text, the visibility and the click listener.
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
        // Id 6 selects the section setter and id 3 the fragment setter. Any other id returns false
        // to report that it is not used by this binding.
        if (6 == variableId) {
            setSection((drabetia.phoenix.view.mainnew.models.view.AdditionalSectionItemModel) variable);
        }
        else if (3 == variableId) {
                setFragment((drabetia.phoenix.view.mainnew.additional_courses.additional_section.AdditionalSectionFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The views do not change here. They change on the next executeBindings, which requestRebind
     * schedules; notifyPropertyChanged(6) tells registered observers first.
     */
    public void setSection(@Nullable drabetia.phoenix.view.mainnew.models.view.AdditionalSectionItemModel Section) {
        this.mSection = Section;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings tests bit 0x2 alone, so a new fragment updates no view. It only
     * changes where the next click goes.
     */
    public void setFragment(@Nullable drabetia.phoenix.view.mainnew.additional_courses.additional_section.AdditionalSectionFragment Fragment) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the same lock, so a setter running during this
            // pass sets fresh bits that trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sectionIsCompleteVisibility = 0;
        int sectionIsNotCompleteVisibility = 0;
        java.lang.String tvItemSectionTitleStrUpperCase = null;
        boolean sectionIsComplete = false;
        java.lang.String tvItemSectionNumSectionTextNum = null;
        // Fields are copied to locals so that one pass reads a single, consistent section even if
        // a setter replaces it meanwhile.
        drabetia.phoenix.view.mainnew.models.view.AdditionalSectionItemModel section = mSection;
        drabetia.phoenix.view.mainnew.additional_courses.additional_section.AdditionalSectionFragment fragment = mFragment;

        // Runs when the section changed or a full refresh is due. For example, a section-only
        // change gives 0x1 & 0x5 = 0x1 and runs, while a fragment-only change gives 0x2 & 0x5 = 0
        // and skips.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null section the defaults stay: null title and number, which leave both
                // text views empty, and incomplete, which shows the bar and hides the icon. A
                // non-null title is upper-cased with the device's default locale.
                if (section != null) {
                    // read section.title
                    tvItemSectionTitleStrUpperCase = section.getTitle() != null ? section.getTitle().toUpperCase() : null;
                    // read section.sectionTextNum
                    tvItemSectionNumSectionTextNum = section.getSectionTextNum();
                    // read section.isComplete
                    sectionIsComplete = section.isComplete();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(sectionIsComplete) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            // read section.isComplete ? View.VISIBLE : View.GONE
            sectionIsCompleteVisibility = ((sectionIsComplete) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read section.isComplete ? View.GONE : View.VISIBLE
            sectionIsNotCompleteVisibility = ((sectionIsComplete) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The two visibilities are always opposite. A complete section shows the icon and
            // removes the bar (GONE also frees its space); an incomplete one does the reverse.
            this.ivSectionState.setVisibility(sectionIsCompleteVisibility);
            this.progressBar.setVisibility(sectionIsNotCompleteVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemSectionNum, tvItemSectionNumSectionTextNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemSectionTitle, tvItemSectionTitleStrUpperCase);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on a full refresh, because the listener object never changes after
            // construction.
            this.sectionContainer.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        drabetia.phoenix.view.mainnew.additional_courses.additional_section.AdditionalSectionFragment fragment = mFragment;
        // section
        drabetia.phoenix.view.mainnew.models.view.AdditionalSectionItemModel section = mSection;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // section != null
        boolean sectionJavaLangObjectNull = false;



        // Reads the current fields at click time, so a fragment or section set after the last
        // binding pass is already used here.
        fragmentJavaLangObjectNull = (fragment) != (null);
        sectionJavaLangObjectNull = (section) != (null);
        // A click that arrives before both values are set does nothing instead of throwing.
        if ((fragmentJavaLangObjectNull) && (sectionJavaLangObjectNull)) {


            // Only the section's guid is passed. sourceId is not checked because this binding
            // creates a single callback.
            fragment.onSectionClick(section.getGuid());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

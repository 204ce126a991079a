// Stand-in for the data-binding runtime's ViewDataBinding (databinding-runtime is not served): the
// base of the generated binding classes. It finds a layout's views for them (mapBindings), binds
// included layouts, watches the Observables their expressions read, and runs their
// executeBindings on the main thread after a change.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

public abstract class ViewDataBinding extends BaseObservable {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private final PropertyListener[] mLocalFieldObservers;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private OnStartListener mOnStartListener;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            // Until its owner is started the binding waits; OnStartListener runs it then.
            if (mLifecycleOwner != null
                    && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                return;
            }
            executePendingBindings();
        }
    };

    /**
     * bindingComponent is this app's (empty) DataBindingComponent, used by no binding here.
     * localFieldCount is the number of Observables the expressions can watch at once.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        checkAndCastToBindingComponent(bindingComponent);
        mRoot = root;
        mLocalFieldObservers = new PropertyListener[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    /**
     * Marks what the change of a watched Observable makes stale; true asks for a rebind.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /**
     * Schedules executePendingBindings on the main thread, once per batch of changes. A binding of
     * an included layout leaves this to the binding that contains it.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        MAIN_HANDLER.post(mRebindRunnable);
    }

    /**
     * Applies pending changes to the views now, on the calling (main) thread.
     */
    public void executePendingBindings() {
        if (mContainingBinding == null) {
            executeBindingsInternal();
        } else {
            mContainingBinding.executePendingBindings();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /**
     * Runs the pending bindings of an included layout's binding as part of this one's pass.
     */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /**
     * Makes this binding the container of an included layout's binding.
     */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /**
     * Ties this binding to its root view, so binding that view again returns this binding.
     */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    static ViewDataBinding getBinding(View view) {
        Object tag = view == null ? null : view.getTag();
        return tag instanceof ViewDataBinding ? (ViewDataBinding) tag : null;
    }

    /**
     * Binding passes wait while the owner is below STARTED and run when it starts.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOnStartListener == null) {
                mOnStartListener = new OnStartListener(this);
            }
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
    }

    /**
     * Watches observable in slot localFieldId instead of what that slot watched before; null only
     * stops watching. Returns whether the slot changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        PropertyListener current = mLocalFieldObservers[localFieldId];
        if (current != null && current.mTarget == observable) {
            return false;
        }
        if (current != null) {
            current.mTarget.removeOnPropertyChangedCallback(current);
            mLocalFieldObservers[localFieldId] = null;
        }
        if (observable == null) {
            return current != null;
        }
        PropertyListener listener = new PropertyListener(this, localFieldId, observable);
        mLocalFieldObservers[localFieldId] = listener;
        observable.addOnPropertyChangedCallback(listener);
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /**
     * Walks the inflated tree from root and returns its views by slot: the root, tagged
     * "layout/<name>_0", in slot 0; a view tagged "binding_N" in slot N; a view whose id
     * viewsWithIds maps, in that slot; and for each included layout listed in includes, the
     * binding of that layout in its slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, -1, true);
        return bindings;
    }

    /**
     * parentIndex is the slot of the nearest tagged ancestor: includes lists by that slot which
     * layouts are included below it.
     */
    private static void mapBindings(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds,
            int parentIndex, boolean isRoot) {
        Object tag = view.getTag();
        String tagString = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot && tagString != null && tagString.startsWith(LAYOUT_TAG_PREFIX)) {
            index = parseTagInt(tagString, tagString.lastIndexOf('_') + 1);
        } else if (tagString != null && tagString.startsWith(BINDING_TAG_PREFIX)) {
            index = parseTagInt(tagString, BINDING_TAG_PREFIX.length());
        }
        if (index >= 0) {
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            parentIndex = index;
        } else {
            int id = view.getId();
            if (viewsWithIds != null && id != View.NO_ID) {
                int idIndex = viewsWithIds.get(id, -1);
                if (idIndex >= 0 && bindings[idIndex] == null) {
                    bindings[idIndex] = view;
                }
            }
            if (!isRoot && tagString != null && tagString.startsWith(LAYOUT_TAG_PREFIX)) {
                // The root of a layout that is not one of our includes: its views are not ours.
                return;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (!bindInclude(bindingComponent, child, bindings, includes, parentIndex)) {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, parentIndex, false);
            }
        }
    }

    /**
     * Binds child when it is the root of a layout included below the slot parentIndex, and puts
     * that binding into the include's slot.
     */
    private static boolean bindInclude(DataBindingComponent bindingComponent, View child,
            Object[] bindings, IncludedLayouts includes, int parentIndex) {
        if (includes == null || parentIndex < 0 || !(child.getTag() instanceof String)
                || includes.layouts[parentIndex] == null) {
            return false;
        }
        String tag = (String) child.getTag();
        String[] layouts = includes.layouts[parentIndex];
        boolean included = false;
        for (int i = 0; i < layouts.length; i++) {
            if (tag.equals(LAYOUT_TAG_PREFIX + layouts[i] + "_0")) {
                included = true;
                int index = includes.indexes[parentIndex][i];
                // The same layout may be included twice: the first free slot takes it.
                if (bindings[index] == null) {
                    bindings[index] = DataBindingUtil.bind(bindingComponent, child,
                            includes.layoutIds[parentIndex][i]);
                    return true;
                }
            }
        }
        return included;
    }

    private static int parseTagInt(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        for (int i = start; i < tag.length(); i++) {
            if (!Character.isDigit(tag.charAt(i))) {
                return -1;
            }
        }
        return Integer.parseInt(tag.substring(start));
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                checkAndCastToBindingComponent(bindingComponent));
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(checkAndCastToBindingComponent(bindingComponent), view, layoutId);
    }

    private static DataBindingComponent checkAndCastToBindingComponent(Object bindingComponent) {
        if (bindingComponent == null) {
            return null;
        }
        if (!(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("The provided bindingComponent parameter must be an"
                    + " instance of DataBindingComponent");
        }
        return (DataBindingComponent) bindingComponent;
    }

    /**
     * The layouts included in a data-bound layout: for the slot of the view that holds them, their
     * names, the slots their bindings go to and their R.layout ids.
     */
    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /**
     * Forwards the changes of one watched Observable. It holds the binding weakly, so an
     * Observable that outlives the views does not keep them.
     */
    private static class PropertyListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;
        final Observable mTarget;

        PropertyListener(ViewDataBinding binding, int localFieldId, Observable target) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
            mTarget = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                mTarget.removeOnPropertyChangedCallback(this);
                return;
            }
            if (sender == mTarget) {
                binding.handleFieldChange(mLocalFieldId, sender, propertyId);
            }
        }
    }

    private static class OnStartListener implements LifecycleEventObserver {
        private final WeakReference<ViewDataBinding> mBinding;

        OnStartListener(ViewDataBinding binding) {
            mBinding = new WeakReference<>(binding);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            ViewDataBinding binding = mBinding.get();
            if (event == Lifecycle.Event.ON_START && binding != null) {
                binding.executePendingBindings();
            }
        }
    }
}

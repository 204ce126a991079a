// Stand-in for the data-binding runtime's DataBinderMapper (databinding-runtime is not served): what a
// module's generated mapper answers, that is which binding class wraps a tagged layout root.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /**
     * The binding for a layout's single root view, or null when this mapper does not know the layout.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /**
     * The binding for a layout inflated into several root views, or null.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /**
     * The R.layout id for a root tag such as "layout/song_item_0", or 0.
     */
    public abstract int getLayoutId(String tag);

    /**
     * The name of a BR id, or null.
     */
    public abstract String convertBrIdToString(int id);

    /**
     * The mappers of the libraries this module's layouts depend on; none by default.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

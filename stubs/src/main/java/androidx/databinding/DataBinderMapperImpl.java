// Stand-in for the merged androidx.databinding.DataBinderMapperImpl that the data-binding compiler
// generates into an app (neither compiler nor runtime is served). It starts from the app's mapper,
// ru.sollenix.drabetia.phoenix.DataBinderMapperImpl, adds the mappers that one collects, and asks
// them in turn. The app's mapper is found by name, since stubs/ compiles before the app's sources.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataBinderMapperImpl extends DataBinderMapper {
    static final String APP_MAPPER = "ru.sollenix.drabetia.phoenix.DataBinderMapperImpl";

    private final List<DataBinderMapper> mMappers = new ArrayList<>();
    private final Set<Class<?>> mMapperClasses = new HashSet<>();

    DataBinderMapperImpl() {
        addMapper(loadAppMapper());
    }

    private static DataBinderMapper loadAppMapper() {
        try {
            return Class.forName(APP_MAPPER).asSubclass(DataBinderMapper.class)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No data binder mapper " + APP_MAPPER, e);
        }
    }

    /**
     * Adds a mapper and, depth first, the mappers it depends on; each class only once.
     */
    private void addMapper(DataBinderMapper mapper) {
        if (mMapperClasses.add(mapper.getClass())) {
            mMappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mMappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mMappers) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mMappers) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }
}

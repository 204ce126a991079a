package drabetia.phoenix.view.mainnew.di;

import drabetia.phoenix.App;
import drabetia.phoenix.view.mainnew.di.components.AppComponent;
import drabetia.phoenix.view.mainnew.di.components.DaggerAppComponent;
import drabetia.phoenix.view.mainnew.di.components.LessonsComponent;
import drabetia.phoenix.view.mainnew.di.modules.AppModule;
import drabetia.phoenix.view.mainnew.di.modules.LessonsModule;

/**
 * Holds the app-wide component, built once for the App, and the lessons component, which lives
 * until releaseLessonsComponent is called.
 */
public class InjectionManager {

    private final App app;
    private AppComponent appComponent;
    private LessonsComponent lessonsComponent;

    public InjectionManager(App app) {
        this.app = app;
    }

    public AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(app))
                    .build();
        }
        return appComponent;
    }

    /**
     * Built from the app component on first use; later calls share its lessons-scoped objects.
     */
    public LessonsComponent getLessonsComponent() {
        if (lessonsComponent == null) {
            lessonsComponent = getAppComponent()
                    .lessonsComponentBuilder()
                    .lessonsModule(new LessonsModule())
                    .build();
        }
        return lessonsComponent;
    }

    /**
     * The next getLessonsComponent call builds a fresh graph.
     */
    public void releaseLessonsComponent() {
        lessonsComponent = null;
    }
}

/*
 * Passes lesson progress events on to subscribed listeners. Callers register with subscribe, and
 * each notify method calls the matching callback on every listener in the order they subscribed.
 * The list allows duplicates, so a listener subscribed twice is called twice, and each unsubscribe
 * removes only its first occurrence.
 */
package drabetia.phoenix.view.mainnew.interactor;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class LessonsProgressInteractor {

    private List<LessonsProgressInteractorListener> listeners = new ArrayList<>(2);

    public void subscribe(LessonsProgressInteractorListener lessonsProgressInteractorListener) {
        listeners.add(lessonsProgressInteractorListener);
    }

    public void unsubscribe(LessonsProgressInteractorListener lessonsProgressInteractorListener) {
        listeners.remove(lessonsProgressInteractorListener);
    }

    public void notifyProgressChanged() {
        // The listeners field is set at construction and never reassigned, so ofNullable always
        // streams the registered listeners rather than an empty stream.
        Stream.ofNullable(listeners)
                .forEach(LessonsProgressInteractorListener::onProgressChanged);
    }

    /**
     * Despite its on-prefixed name, this method broadcasts the event to listeners rather than
     * receiving it.
     */
    public void onLessonFinished() {
        Stream.ofNullable(listeners)
                .forEach(LessonsProgressInteractorListener::onLessonFinished);
    }

    public interface LessonsProgressInteractorListener {
        void onProgressChanged();

        void onLessonFinished();
    }

}

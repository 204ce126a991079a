/*
 * Supplies each LessonsPresenter with a new LessonsView$$State, which queues view commands between
 * view attachments.
 */
package drabetia.phoenix.view.mainnew.fragments.lessons;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LessonsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LessonsView$$State();
    }
}

package drabetia.phoenix.view.mainnew.base.mvp;

import moxy.viewstate.MvpViewState;

/**
 * View state of the screens whose view is plain ViewBase: it has no commands to record.
 */
public class ViewBase$$State extends MvpViewState<ViewBase> implements ViewBase {
}

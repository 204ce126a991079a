package drabetia.phoenix.view.mainnew.base.mvp;

import moxy.MvpPresenter;

/**
 * Common base of the app's Moxy presenters.
 */
public abstract class PresenterBase<V extends ViewBase> extends MvpPresenter<V> {
}

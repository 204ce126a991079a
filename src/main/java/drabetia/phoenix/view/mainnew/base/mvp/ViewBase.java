/*
 * Shared Moxy view type for the app's screens. ActivityBase implements it, and it adds no methods.
 */
package drabetia.phoenix.view.mainnew.base.mvp;

import moxy.MvpView;

public interface ViewBase extends MvpView {
}

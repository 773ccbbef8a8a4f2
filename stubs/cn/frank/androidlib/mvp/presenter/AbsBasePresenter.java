// Stand-in for cn.frank.androidlib.mvp.presenter.AbsBasePresenter: base type of presenters (the app uses none).
package cn.frank.androidlib.mvp.presenter;

public abstract class AbsBasePresenter {
}

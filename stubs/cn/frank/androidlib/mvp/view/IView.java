// Stand-in for cn.frank.androidlib.mvp.view.IView: marker for the view side of a presenter.
package cn.frank.androidlib.mvp.view;

public interface IView {
}

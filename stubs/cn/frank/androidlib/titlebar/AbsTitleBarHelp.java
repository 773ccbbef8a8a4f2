// Stand-in for cn.frank.androidlib.titlebar.AbsTitleBarHelp: base type of the title bar helpers.
package cn.frank.androidlib.titlebar;

public abstract class AbsTitleBarHelp {
}

// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout: the refresh layout as its listener sees it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}

// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the refresh layout interface.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... colorIds);
}

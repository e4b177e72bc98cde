// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the kernel handed to headers and footers.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}

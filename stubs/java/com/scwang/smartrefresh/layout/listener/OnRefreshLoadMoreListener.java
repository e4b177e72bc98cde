// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): refresh and load-more callbacks together.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}

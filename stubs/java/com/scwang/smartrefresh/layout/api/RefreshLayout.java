/** Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): the refresh layout seen by listeners and header/footer creators. */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.ColorRes;

public interface RefreshLayout {
    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}

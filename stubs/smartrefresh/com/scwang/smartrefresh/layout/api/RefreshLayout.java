// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.api.RefreshLayout), the
// pull-to-refresh library, which is not served here. Only the members the app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as its listeners see it.
 */
public interface RefreshLayout {
    /**
     * Returns nothing in this stub, unlike the library, whose setter returns the layout so calls
     * can be chained.
     */
    void setEnableLoadmore(boolean enable);
}

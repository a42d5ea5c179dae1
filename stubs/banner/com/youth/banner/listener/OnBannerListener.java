// Stand-in for Banner 1.4.x (com.youth.banner.listener.OnBannerListener).
package com.youth.banner.listener;

/**
 * Receives the position of the tapped banner item.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}

/*
 * Receives the index of the banner page the user tapped.
 */
package com.dravedex.app.base.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

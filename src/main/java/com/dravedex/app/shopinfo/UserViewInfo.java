package com.dravedex.app.shopinfo;

/**
 * One picture of the waybill banner, kept by its url.
 */
public class UserViewInfo {

    private String url;

    public UserViewInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

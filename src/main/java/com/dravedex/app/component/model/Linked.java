package com.dravedex.app.component.model;

/**
 * A navigation link: the url that ActivityManager routes on and a label for it.
 */
public class Linked {

    private String url;
    private String label;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

package com.dravedex.app.base;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What ShareActivityOfInvitation shares, passed in its "obj" extra. Type 1 shares the images;
 * any other type shares the first entry of images as a link.
 */
public class ShareMessage implements Serializable {

    private String title;
    private String desc;
    private ArrayList<String> images;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

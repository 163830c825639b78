package com.donkingliang.imageselector.entry;

import java.io.Serializable;

/**
 * Stand-in for the image picker's picture entry (com.donkingliang.imageselector, a fork; not served):
 * a picture to show, a local file (type 0) or a URL (type 1). The app sets it under the fork's short
 * names: j the type, h the path, f the original picture's path.
 */
public class Image implements Serializable {
    private int type;
    private String path;
    private String originalPath;

    public void j(int type) {
        this.type = type;
    }

    public void h(String path) {
        this.path = path;
    }

    public void f(String originalPath) {
        this.originalPath = originalPath;
    }

    public int getType() {
        return type;
    }

    /** What the preview shows: the original picture when one is given. */
    public String getShownPath() {
        return originalPath != null ? originalPath : path;
    }
}

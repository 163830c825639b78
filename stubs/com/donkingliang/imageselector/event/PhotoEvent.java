package com.donkingliang.imageselector.event;

import java.util.List;

/**
 * Stand-in for the image picker's result (see ImageSelectorActivity), posted sticky on the default
 * EventBus: a() the request code the picker was opened with, b() the picked files' paths.
 */
public class PhotoEvent {
    private final int requestCode;
    private final List<String> paths;

    public PhotoEvent(int requestCode, List<String> paths) {
        this.requestCode = requestCode;
        this.paths = paths;
    }

    public int a() {
        return requestCode;
    }

    public List<String> b() {
        return paths;
    }
}

package com.quavizo.app.core.data.model;

import lombok.Getter;
import lombok.Setter;

/**
 * One cell of a post's picture row: type 1 is the add button, type 0 a picture, a local file
 * (imageType 0, localUrl) or an uploaded one (imageType 1, httpUrl).
 */
@Getter
@Setter
public class ThumbnailBean {
    private int type;
    private int imageType;
    private String localUrl;
    private String httpUrl;
}

package com.quavizo.app.core.data.model.forum;

import com.quavizo.app.core.data.model.BaseVo;

/**
 * An uploaded picture: the flag it was sent with, its stored file name and its URL.
 */
public class ForumImageUploadVo extends BaseVo {
    private ForumImageUploadVo data;
    private String flag;
    private String filename;
    private String pic_url;

    public ForumImageUploadVo getData() {
        return data;
    }

    public String getFlag() {
        return flag;
    }

    public String getFilename() {
        return filename;
    }

    public String getPic_url() {
        return pic_url;
    }
}

package com.quavizo.app.core.view.game.forum;

import lombok.Getter;
import lombok.Setter;

/**
 * A picture in a post: a picked one (flag "img<n>", its local path, and once uploaded its file name
 * and URL) or one in the body (flag the placeholder text it stands on, path the emoji's name, start
 * and end in the text; active while the placeholder is still there).
 */
@Getter
@Setter
public class ForumTextPicBean {
    public String flag;
    public boolean active = true;
    private String path;
    private String picUrl;
    private String fileName = "";
    private int start;
    private int end;

    /** A picture from this device, not yet one of the server's. */
    public boolean isLocalImage() {
        return path != null && !path.isEmpty() && !path.startsWith("http");
    }
}

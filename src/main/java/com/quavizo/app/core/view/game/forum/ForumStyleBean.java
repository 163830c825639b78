package com.quavizo.app.core.view.game.forum;

import lombok.Getter;
import lombok.Setter;

/** One character of a post's body with its styles. */
@Getter
@Setter
public class ForumStyleBean {
    public final String text;
    private boolean bold;
    private boolean italic;
    private boolean underline;

    public ForumStyleBean(char text) {
        this.text = String.valueOf(text);
    }
}

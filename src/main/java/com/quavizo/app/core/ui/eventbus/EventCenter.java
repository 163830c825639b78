/*
 * Event envelope posted on an event bus, holding an integer code that identifies the event, an
 * optional payload of any type and an optional string tag, read back only through getters.
 */
package com.quavizo.app.core.ui.eventbus;

public class EventCenter<T> {

    /**
     * header
     */
    private int code = -1;

    /**
     * body
     */
    private T data;

    /**
     * tag
     */
    private String tag;


    public EventCenter(int code) {
        // Leaves the payload null; the tag stays null unless the three-argument constructor is
        // used.
        this(code, null);
    }

    public EventCenter(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public EventCenter(int code, String tag, T data) {
        this.code = code;
        this.tag = tag;
        this.data = data;
    }

    public T getData() {
        return data;
    }


    public int getCode() {
        return code;
    }


    public String getTag() {
        return tag;
    }


}

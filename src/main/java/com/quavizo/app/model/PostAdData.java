/*
 * Holds one advert's content text and numeric id as plain public fields.
 */
package com.quavizo.app.model;

public class PostAdData {
    public String adContent;
    public int adId;
}

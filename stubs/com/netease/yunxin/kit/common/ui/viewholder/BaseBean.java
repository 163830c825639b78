// Stand-in for the kit's common-ui library (not served): an item of a kit list, with its view type.
package com.netease.yunxin.kit.common.ui.viewholder;

public class BaseBean {
    public int viewType;
}

// Stand-in for the kit's common-ui library (not served): the view as a layout holds it, with no content of its own.
package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class BackTitleBar extends android.widget.FrameLayout {
    public BackTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the kit's chatkit-ui library (not served): the view as a layout holds it, with no content of its own.
package com.netease.yunxin.kit.chatkit.ui.normal.view;

import android.content.Context;
import android.util.AttributeSet;

public class ChatView extends android.widget.FrameLayout {
    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the kit's chatkit-ui library (not served): the view as a layout holds it, with no content of its own.
package com.netease.yunxin.kit.chatkit.ui.view.message;

import android.content.Context;
import android.util.AttributeSet;

public class ChatMessageListView extends androidx.recyclerview.widget.RecyclerView {
    public ChatMessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for the kit's common-ui library (not served): a contact's avatar, drawn as the first letter of the
// name on a round patch of the given colour (avatar images are not fetched).
package com.netease.yunxin.kit.common.ui.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ContactAvatarView extends TextView {
    public ContactAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
    }

    public void setData(String avatar, String name, int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        setBackground(circle);
        setText(name == null || name.isEmpty() ? "" : name.substring(0, name.offsetByCodePoints(0, 1)));
    }
}

// Stand-in for the kit's conversationkit-ui library (not served): the type the app's bridges take; they call none of its members.
package com.netease.yunxin.kit.conversationkit.ui;

public interface ItemClickListener {
}

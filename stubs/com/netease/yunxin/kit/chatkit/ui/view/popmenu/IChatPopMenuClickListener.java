// Stand-in for the kit's chatkit-ui library (not served): the type the app's bridges take; they call none of its members.
package com.netease.yunxin.kit.chatkit.ui.view.popmenu;

public interface IChatPopMenuClickListener {
}

// Stand-in for the kit's common-ui library (not served): the type the app's bridges take; they call none of its members.
package com.netease.yunxin.kit.common.ui.viewholder;

public interface ViewHolderClickListener {
}

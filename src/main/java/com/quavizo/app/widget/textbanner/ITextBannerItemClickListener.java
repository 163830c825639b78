package com.quavizo.app.widget.textbanner;

/**
 * Description: 点击事件处理
 */
public interface ITextBannerItemClickListener {
    /**
     * 单击item事件回调
     * @param item
     * @param position
     */
    void onItemClick(CharSequence item, int position);
}

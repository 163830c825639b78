/*
 * Displays a fixed trade notice page that loads no data. initView marks the page loaded at once
 * and styles the base title bar with a title, white text, a white back icon and no bottom line.
 */
package com.quavizo.app.core.view.transaction;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.R;

/**
 * Static notice page. Layout and id resources come from com.tsyuleqeq.btgame.R, while the color
 * comes from the imported com.quavizo.app.core.R.
 */
public class TransactionNoticeFragment extends BaseFragment {
    @Override
    protected String getPageTitle() {
        // Page title returned to the base class, separate from the title bar text set in initView.
        return "交易须知页";
    }

    @Override
    public int getContentViewId() {
        return com.tsyuleqeq.btgame.R.id.ll_content_layout;
    }

    @Override
    public int getLayoutId() {
        return com.tsyuleqeq.btgame.R.layout.fragment_transaction_notice;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showSuccess();
        setTitleText("交易须知");
        setTitleTextColor(ContextCompat.getColor(_mActivity,R.color.white));
        setBackIcon(com.tsyuleqeq.btgame.R.mipmap.ic_actionbar_back_white);
        setTitleBottomLineVisibility(View.GONE);
    }

    @Override
    public Object getExtraData() {
        return null;
    }
}

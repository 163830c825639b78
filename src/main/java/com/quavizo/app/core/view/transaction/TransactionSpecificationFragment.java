/*
 * Shows a static listing-review rules page titled "商品审核规范", with a single button that opens
 * customer service through the inherited openCustomerService.
 */
package com.quavizo.app.core.view.transaction;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;

public class TransactionSpecificationFragment extends BaseFragment {
    private TextView serviceButton;

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        showSuccess();
        // The page title text is passed to setStatusBarColor.
        setStatusBarColor("商品审核规范");
        serviceButton = (TextView) findViewById(R.id.tv_kefu);
        serviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCustomerService();
            }
        });
    }

    @Override
    public Object getRightView() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.id.ll_content_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transaction_specification;
    }
}

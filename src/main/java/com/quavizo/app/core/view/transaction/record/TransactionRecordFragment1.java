package com.quavizo.app.core.view.transaction.record;

import android.os.Bundle;

import com.quavizo.app.base.BaseFragment;
import com.tsyuleqeq.btgame.R;

/**
 * The user's trade records ("我的交易"): the record list in its container. The pages a row opens (edit,
 * buy) are started from here and give their result back here, which reloads the list.
 */
public class TransactionRecordFragment1 extends BaseFragment {

    private final TransactionRecordListFragment listFragment = new TransactionRecordListFragment();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transaction_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("我的交易");
        showSuccess();
        loadRootFragment(R.id.fl_container, listFragment);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        listFragment.refreshList();
    }
}

package com.quavizo.app.core.view.transaction.sell;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.transaction.TradeGoodDetailVo;
import com.quavizo.app.core.data.model.transaction.TradeGoodInfoVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.transaction.TransactionSearchFragment;
import com.quavizo.app.core.vm.transaction.TransactionViewModel;
import com.tsyuleqeq.btgame.R;

import java.util.Map;
import java.util.TreeMap;

/**
 * Puts an account up for sale ("我要出售"), or edits one of the user's goods (with its gid): the game is
 * picked on the game search page, then title, account, server, price and description; the good then
 * waits for review.
 */
public class TransactionSellFragment extends BaseFragment<TransactionViewModel> {

    private static final int REQUEST_CODE_GAME = 1001;

    private TextView gameText;
    private EditText titleEdit, accountEdit, serverEdit, priceEdit, descriptionEdit;
    private String gameid;

    public static TransactionSellFragment newInstance() {
        return newInstance(null);
    }

    public static TransactionSellFragment newInstance(String gid) {
        TransactionSellFragment fragment = new TransactionSellFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.id.ll_content_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transaction_sell;
    }

    private String gid() {
        return getArguments() == null ? null : getArguments().getString("gid");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(gid() == null ? "我要出售" : "修改商品");
        showSuccess();
        gameText = findViewById(R.id.tv_game_name);
        titleEdit = findViewById(R.id.et_title);
        accountEdit = findViewById(R.id.et_xh_showname);
        serverEdit = findViewById(R.id.et_server_info);
        priceEdit = findViewById(R.id.et_price);
        descriptionEdit = findViewById(R.id.et_description);
        gameText.setOnClickListener(v -> startForResult(new TransactionSearchFragment(), REQUEST_CODE_GAME));
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
        if (gid() != null) {
            Map<String, String> params = new TreeMap<>();
            params.put("gid", gid());
            mViewModel.goodsInfo(params, new OnBaseCallback<TradeGoodDetailVo>() {
                @Override
                public void onSuccess(TradeGoodDetailVo vo) {
                    if (vo.isStateOK() && vo.getData() != null) {
                        TradeGoodInfoVo good = vo.getData();
                        gameid = good.getGameid();
                        gameText.setText(good.getGamename());
                        titleEdit.setText(good.getGoods_title());
                        accountEdit.setText(good.getXh_showname());
                        serverEdit.setText(good.getServer_info());
                        priceEdit.setText(good.getGoods_price());
                        descriptionEdit.setText(good.getGoods_description());
                    }
                }
            });
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GAME && resultCode == Activity.RESULT_OK && data != null) {
            gameid = data.getString("gameid");
            gameText.setText(data.getString("gamename"));
        }
    }

    private void submit() {
        if (TextUtils.isEmpty(gameid)) {
            ToastT.showWarningWithAppContext("请选择游戏");
            return;
        }
        if (TextUtils.isEmpty(titleEdit.getText().toString().trim()) || TextUtils.isEmpty(priceEdit.getText().toString().trim())) {
            ToastT.showWarningWithAppContext("请填写标题和价格");
            return;
        }
        Map<String, String> params = new TreeMap<>();
        if (gid() != null) {
            params.put("gid", gid());
        }
        params.put("gameid", gameid);
        params.put("goods_title", titleEdit.getText().toString().trim());
        params.put("xh_showname", accountEdit.getText().toString().trim());
        params.put("server_info", serverEdit.getText().toString().trim());
        params.put("goods_price", priceEdit.getText().toString().trim());
        params.put("goods_description", descriptionEdit.getText().toString().trim());
        mViewModel.saveGoods(params, new OnBaseCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo vo) {
                if (vo.isStateOK()) {
                    ToastT.showSuccessWithAppContext("提交成功，等待审核");
                    setFragmentResult(Activity.RESULT_OK, null);
                    pop();
                } else {
                    ToastT.showErrorWithAppContext(vo.getMsg());
                }
            }
        });
    }
}

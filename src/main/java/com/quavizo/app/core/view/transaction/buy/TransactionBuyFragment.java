package com.quavizo.app.core.view.transaction.buy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.transaction.TradePayInfoVo;
import com.quavizo.app.core.inner.AbsAliPayCallback;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.pay.PayResultVo;
import com.quavizo.app.core.pay.alipay.AliPayInstance;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.vm.transaction.TransactionViewModel;
import com.tsyuleqeq.btgame.R;

import java.util.Map;
import java.util.TreeMap;

/**
 * Buying a good: its game, account, server and price; paying asks the exchange for the order (the good is
 * then in trade, waiting for payment) and pays it with Alipay. Paid, the page gives RESULT_OK back.
 */
public class TransactionBuyFragment extends BaseFragment<TransactionViewModel> {

    public static TransactionBuyFragment newInstance(String gid, String gamename, String gameSuffix, String gameicon, String genreStr,
                                                     String playCount, String xhShowname, String serverInfo, double profitRate,
                                                     String goodsPrice, String gameid, String gameType, int fromRecord, int goodsType) {
        TransactionBuyFragment fragment = new TransactionBuyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        bundle.putString("gamename", gamename);
        bundle.putString("game_suffix", gameSuffix);
        bundle.putString("gameicon", gameicon);
        bundle.putString("genre_str", genreStr);
        bundle.putString("play_count", playCount);
        bundle.putString("xh_showname", xhShowname);
        bundle.putString("server_info", serverInfo);
        bundle.putDouble("profit_rate", profitRate);
        bundle.putString("goods_price", goodsPrice);
        bundle.putString("gameid", gameid);
        bundle.putString("game_type", gameType);
        bundle.putInt("from_record", fromRecord);
        bundle.putInt("goods_type", goodsType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.id.ll_content_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transaction_buy;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("购买小号");
        showSuccess();
        Bundle args = getArguments();
        ((TextView) findViewById(R.id.tv_game_name)).setText(args.getString("gamename"));
        ((TextView) findViewById(R.id.tv_xh_showname)).setText("小号：" + args.getString("xh_showname"));
        ((TextView) findViewById(R.id.tv_server_info)).setText("区服: " + args.getString("server_info"));
        ((TextView) findViewById(R.id.tv_transaction_price)).setText("￥" + args.getString("goods_price"));
        findViewById(R.id.tv_pay).setOnClickListener(v -> pay());
    }

    private void pay() {
        Map<String, String> params = new TreeMap<>();
        params.put("gid", getArguments().getString("gid"));
        mViewModel.purchaseGoods(params, new OnBaseCallback<TradePayInfoVo>() {
            @Override
            public void onSuccess(TradePayInfoVo vo) {
                if (!vo.isStateOK() || vo.getData() == null) {
                    ToastT.showErrorWithAppContext(vo.getMsg());
                    return;
                }
                PayResultVo order = new PayResultVo(vo.getData().getOut_trade_no(), vo.getData().getAmount());
                AliPayInstance.getInstance().pay2(_mActivity, order, vo.getData().getPay_str(), new AbsAliPayCallback() {
                    @Override
                    public void onPayResult(PayResultVo payResultVo) {
                        ToastT.showSuccessWithAppContext("支付成功");
                        setFragmentResult(Activity.RESULT_OK, null);
                        pop();
                    }

                    @Override
                    public void onCancel() {
                        ToastT.showWarningWithAppContext("支付未完成，可在我的交易中继续付款");
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastT.showWarningWithAppContext("支付未完成，可在我的交易中继续付款");
                    }
                });
            }
        });
    }
}

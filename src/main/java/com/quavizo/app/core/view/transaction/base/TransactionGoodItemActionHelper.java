package com.quavizo.app.core.view.transaction.base;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.repository.transaction.TransactionRepository;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.ui.dialog.CustomDialog;
import com.quavizo.app.core.view.transaction.sell.TransactionSellFragment;
import com.tsyuleqeq.btgame.R;

import java.util.Map;
import java.util.TreeMap;

/**
 * The actions on one of the user's trade records, for the fragment that shows it: each asks the exchange,
 * shows the server's message when refused, and runs the given reload when done.
 */
public class TransactionGoodItemActionHelper {

    private final BaseFragment fragment;
    private final TransactionRepository repository = new TransactionRepository();

    public TransactionGoodItemActionHelper(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /** Opens the sell page on the good; its result comes back under the request code. */
    public void editGood(String gid, int requestCode) {
        fragment.startForResult(TransactionSellFragment.newInstance(gid), requestCode);
    }

    public void deleteGood(String gid, Runnable onDone) {
        repository.deleteGoods(gid(gid), callback(onDone));
    }

    /** A seller's account in a trade whose game closed is taken off. */
    public void delistGood(String gid, Runnable onDone) {
        repository.takeDownGoods(gid(gid), callback(onDone));
    }

    /** The buyer drops an unpaid trade. */
    public void removeGood(String gid, Runnable onDone) {
        repository.cancelPurchase(gid(gid), callback(onDone));
    }

    public void offShelfGood(String gid, Runnable onDone) {
        repository.takeDownGoods(gid(gid), callback(onDone));
    }

    public void offShelfPendingGood(String gid, Runnable onDone) {
        repository.takeDownGoods(gid(gid), callback(onDone));
    }

    /** Asks for the new price in a dialog, then sends it. */
    public void modifyPrice(String gameId, String gid, String goodsPrice, int canBargain, int autoPrice, Runnable onDone) {
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_dialog_transaction_price, null);
        CustomDialog dialog = new CustomDialog(fragment.getActivity(), view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        EditText priceEdit = view.findViewById(R.id.et_price);
        priceEdit.setText(goodsPrice);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            Map<String, String> params = gid(gid);
            params.put("gameid", gameId);
            params.put("goods_price", priceEdit.getText().toString().trim());
            params.put("can_bargain", String.valueOf(canBargain));
            params.put("auto_price", String.valueOf(autoPrice));
            dialog.dismiss();
            repository.adjustPrice(params, callback(onDone));
        });
        dialog.show();
    }

    /** What a bought account is and how to play it. */
    public void showExplain() {
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_dialog_transaction_zero_login, null);
        CustomDialog dialog = new CustomDialog(fragment.getActivity(), view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        ((TextView) view.findViewById(R.id.tv_content)).setText("购买的小号已转入您的账号，在游戏登录页选择该小号即可进入游戏。");
        view.findViewById(R.id.btn_got_it).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private static Map<String, String> gid(String gid) {
        Map<String, String> params = new TreeMap<>();
        params.put("gid", gid);
        return params;
    }

    private OnBaseCallback<BaseVo> callback(Runnable onDone) {
        return new OnBaseCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo vo) {
                if (vo.isStateOK()) {
                    onDone.run();
                } else {
                    ToastT.showErrorWithAppContext(vo.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastT.showErrorWithAppContext(msg);
            }
        };
    }
}

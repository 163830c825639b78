/*
 * Shows the detail of one transfer record, chosen by the index id and game name handed in through
 * newInstance. initView reads those arguments, binds the views, sets the title and asks the view
 * model for the record. On success, bindData fills the views from the returned data bean. Reward
 * type 2 switches the screen from the time and tips rows to a gift-code row whose copy button puts
 * the card id on the clipboard.
 */
package com.quavizo.app.core.view.transfer;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.config.Constants;
import com.quavizo.app.core.data.model.transfer.TransferRecordVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.vm.transfer.TransferViewModel;
import com.quavizo.app.model.UserInfoModel;
import com.quavizo.app.utils.CommonUtils;

public class TransferRecordFragment extends BaseFragment<TransferViewModel> {

    private String gameName;
    private String indexId;

    private TextView kefuView;
    private TextView tipsView;
    private LinearLayout codeLayout;
    private TextView codeView;
    private SuperButton codeCopyButton;
    private TextView codeUsageView;
    private TextView transferAccountView;
    private TextView transferTotalView;
    private TextView xhUsernameView;
    private TextView serverNameView;
    private TextView roleNameView;
    private TextView roleIdView;
    private LinearLayout timeLayout;
    private SuperButton timeTipButton;
    private TextView transferEndTimeView;
    private TextView endTipView;
    private TextView rewardView;
    private TextView issueView;
    private LinearLayout requirementsLayout;
    private TextView requirementsView;
    private TextView noticeView;


    private void initViews() {
        kefuView = (TextView) findView(R.id.tv_kefu);
        tipsView = (TextView) findView(R.id.tv_tips);

        codeLayout = (LinearLayout) findView(R.id.ll_code);
        codeView = (TextView) findView(R.id.tv_code);
        codeCopyButton = (SuperButton) findView(R.id.tv_code_copy);
        codeUsageView = (TextView) findView(R.id.tv_code_usage);

        transferAccountView = (TextView) findView(R.id.tv_transfer_account);
        transferTotalView = (TextView) findView(R.id.tv_transfer_total);
        xhUsernameView = (TextView) findView(R.id.tv_transfer_xh_username);
        serverNameView = (TextView) findView(R.id.tv_transfer_servername);
        roleNameView = (TextView) findView(R.id.tv_transfer_role_name);
        roleIdView = (TextView) findView(R.id.tv_transfer_role_id);
        timeLayout = (LinearLayout) findView(R.id.ll_time);
        timeTipButton = (SuperButton) findView(R.id.tv_txt_time);

        transferEndTimeView = (TextView) findView(R.id.tv_transfer_end_time);
        endTipView = (TextView) findView(R.id.tv_txt_end);
        rewardView = (TextView) findView(R.id.tv_transfer_reward);
        issueView = (TextView) findView(R.id.tv_transfer_issue);
        requirementsLayout = (LinearLayout) findView(R.id.ll_transfer_requirements);
        requirementsView = (TextView) findView(R.id.tv_transfer_requirements);
        noticeView = (TextView) findView(R.id.id_text_1);
        // The notice text is a string resource parsed as HTML, so markup in the resource shows as
        // styled text.
        noticeView.setText(Html.fromHtml(_mActivity.getResources().getString(R.string.string_transfer_notice)));

        kefuView.setOnClickListener(v -> onKefuClick(v));

    }

    private void loadData() {
        if (null != mViewModel) {
            mViewModel.getTransferRecord(indexId, new OnBaseCallback<TransferRecordVo>() {

                @Override
                public void onSuccess(TransferRecordVo vo) {
                    // A null response or null data leaves the views at their layout defaults. Only
                    // a failed state shows the server message as an error toast.
                    if (vo != null) {
                        if (vo.isStateOK()) {
                            if (vo.getData() != null) {
                                bindData(vo.getData());
                            }
                        } else {
                            ToastT.error(_mActivity, vo.getMsg());
                        }
                    }
                }
            });
        }
    }

    private void onKefuClick(View view) {
        openKefu();
    }

    /**
     * The success toast shows only when the copy helper reports true, so a failed copy gives no
     * feedback.
     */
    private void copyCardId(TransferRecordVo.DataBean data, View v) {
        if (CommonUtils.copyString(_mActivity, data.getCard_id())) {
            ToastT.success(_mActivity, "复制成功");
        }
    }

    @Override
    public Object getStateEventKey() {
        return Constants.EVENT_KEY_TRANSFER_RECORD;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Arguments are read before the rest of setup so that setTitleText and loadData see
        // gameName and indexId. Without arguments both stay null and the request goes out with a
        // null id.
        if (getArguments() != null) {
            gameName = getArguments().getString("gamename");
            indexId = getArguments().getString("index_id");
        }
        super.initView(savedInstanceState);
        initViews();
        setTitleText(gameName);
        loadData();
    }

    @Override
    public int getContentLayoutId() {
        return R.id.ll_content_layout;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_transfer_record_detail;
    }

    /**
     * The keys "index_id" and "gamename" must match the ones initView reads back; a mismatch
     * leaves the title and the request id null.
     */
    public static TransferRecordFragment newInstance(String indexid, String gamename) {

        Bundle args = new Bundle();

        TransferRecordFragment fragment = new TransferRecordFragment();
        args.putString("index_id", indexid);
        args.putString("gamename", gamename);
        fragment.setArguments(args);
        return fragment;
    }


    private void bindData(TransferRecordVo.DataBean data) {
        if (data != null) {
            // The account row is filled only for a logged-in user; otherwise it keeps whatever the
            // layout shows.
            if (UserInfoModel.getInstance().isLogined()) {
                String userName = UserInfoModel.getInstance().getUserInfo().getUsername();
                // 赋值 账号
                transferAccountView.setText(userName);
            }
            transferTotalView.setText(String.valueOf(data.getPay_total()));
            // Reward type 2 hides the time row; any other value shows it with the server's time
            // tip and time range.
            if (data.getReward_type() == 2) {
                timeLayout.setVisibility(View.GONE);
            } else {
                timeLayout.setVisibility(View.VISIBLE);
                timeTipButton.setText(data.getTime_tip());
                transferEndTimeView.setText(data.getTime_between());
            }
            xhUsernameView.setText(data.getXh_username());

            serverNameView.setText(data.getServername());
            roleNameView.setText(data.getRolename());
            roleIdView.setText(String.valueOf(data.getRole_id()));
            rewardView.setText(data.getReward_content());

            issueView.setText(data.getReward_provide());
            // tipsView gets its text for every reward type, but the gift branch at the end of this
            // method hides it again.
            tipsView.setText(data.getReward_provide2());
            // endtime is in seconds and is scaled to milliseconds before comparing with the clock.
            // For example, 1,700,000,000 s becomes 1,700,000,000,000 ms. The end tip is hidden
            // while that moment is now or later, and shown once it has passed.
            endTipView.setVisibility(data.getEndtime() * 1000L >= System.currentTimeMillis() ? View.GONE : View.VISIBLE);
            // exMore falls back to "" so that a null value and an empty value both hide the
            // requirements row.
            String exMore = "";
            if (!TextUtils.isEmpty(data.getEx_more()))
                exMore = data.getEx_more();
            if (!TextUtils.isEmpty(exMore)) {
                requirementsView.setText(exMore);
                requirementsLayout.setVisibility(View.VISIBLE);
            } else {
                requirementsLayout.setVisibility(View.GONE);
            }
            // Gift rewards swap the tips row for the code row, which shows the card id and its
            // usage prefixed with "使用方法：".
            if (2 == data.getReward_type()) {// 礼包
                tipsView.setVisibility(View.GONE);
                codeLayout.setVisibility(View.VISIBLE);
                codeView.setText(data.getCard_id());
                codeUsageView.setText("使用方法：" + data.getCardusage());
                // The listener captures this data bean, so a later bind replaces it with the new
                // record's card id.
                codeCopyButton.setOnClickListener(v -> copyCardId(data, v));

            } else {
                codeLayout.setVisibility(View.GONE);
                tipsView.setVisibility(View.VISIBLE);
            }
        }
    }
}

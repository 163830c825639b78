package com.quavizo.app.core.view.kefu;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.vm.kefu.KefuViewModel;
import com.tsyuleqeq.btgame.R;

/** Feedback to customer service: a text and an optional contact, sent to the server. */
public class FeedBackFragment extends BaseFragment<KefuViewModel> {

    private EditText etContent;
    private EditText etContact;

    /** @param popAfterSubmit whether the page closes once the feedback is sent */
    public static FeedBackFragment newInstance(boolean popAfterSubmit) {
        FeedBackFragment fragment = new FeedBackFragment();
        Bundle args = new Bundle();
        args.putBoolean("pop_after_submit", popAfterSubmit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected String getTitle() {
        return "意见反馈";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initActionBar();
        showSuccess();
        etContent = findViewById(R.id.et_content);
        etContact = findViewById(R.id.et_contact);
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastT.showWarning(_mActivity, "请输入反馈内容");
            return;
        }
        mViewModel.submitFeedback(content, etContact.getText().toString().trim(), new OnBaseCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo data) {
                if (data != null && data.isStateOK()) {
                    ToastT.showSuccess(_mActivity, "提交成功，感谢您的反馈");
                    etContent.setText("");
                    if (getArguments() != null && getArguments().getBoolean("pop_after_submit")) {
                        pop();
                    }
                } else {
                    ToastT.showError(_mActivity, data != null ? data.getMsg() : "提交失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastT.showError(_mActivity, "提交失败");
            }
        });
    }
}

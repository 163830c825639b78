package com.quavizo.app.core.view.cloud;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.vm.cloud.CloudViewModel;
import com.tsyuleqeq.btgame.R;

/** Feedback on cloud hang-up, sent to the server; the page closes once it is sent. */
public class CloudFeedbackFragment extends BaseFragment<CloudViewModel> {

    private EditText etContent;

    public static CloudFeedbackFragment newInstance() {
        return new CloudFeedbackFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected String getTitle() {
        return "云挂机反馈";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initActionBar();
        showSuccess();
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.et_contact).setVisibility(android.view.View.GONE);
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastT.showWarning(_mActivity, "请输入反馈内容");
            return;
        }
        mViewModel.submitFeedback(content, new OnBaseCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo data) {
                if (data != null && data.isStateOK()) {
                    ToastT.showSuccess(_mActivity, "提交成功，感谢您的反馈");
                    pop();
                } else {
                    ToastT.showError(_mActivity, data != null ? data.getMsg() : "提交失败");
                }
            }
        });
    }
}

package com.quavizo.app.core.view.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.user.UserInfoVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.vm.user.UserViewModel;
import com.quavizo.app.model.UserInfoModel;
import com.tsyuleqeq.btgame.R;

/** The real-name check: the user's name and ID number, saved to the server and kept on the signed-in user. */
public class CertificationFragment extends BaseFragment<UserViewModel> {

    private EditText etRealName;
    private EditText etIdCard;

    public static CertificationFragment newInstance() {
        return new CertificationFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_certification;
    }

    @Override
    protected String getTitle() {
        return "实名认证";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initActionBar();
        showSuccess();
        etRealName = findViewById(R.id.et_real_name);
        etIdCard = findViewById(R.id.et_idcard);
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String realName = etRealName.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCard)) {
            ToastT.showWarning(_mActivity, "请填写姓名和身份证号");
            return;
        }
        mViewModel.saveCertification(realName, idCard, new OnBaseCallback<UserInfoVo>() {
            @Override
            public void onSuccess(UserInfoVo vo) {
                if (vo == null || !vo.isStateOK()) {
                    ToastT.showError(_mActivity, vo == null ? "认证失败" : vo.getMsg());
                    return;
                }
                UserInfoVo.DataBean user = UserInfoModel.getInstance().getUserInfo();
                if (user != null) {
                    user.setReal_name(vo.getData().getReal_name());
                    user.setIdcard(vo.getData().getIdcard());
                }
                ToastT.showSuccess(_mActivity, "认证成功");
                pop();
            }
        });
    }
}

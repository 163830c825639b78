/*
 * Lets a user submit the name of a game they are asking for. initView wires the back arrow to
 * close the screen and the commit button to onCommitClick. That handler rejects blank input, then
 * lets checkLogin gate submitApply, which sends the name through the view model. An OK reply shows
 * a success toast and closes the screen; any other reply keeps the screen open and shows the
 * server message.
 */
package com.quavizo.app.core.view.game;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.vm.game.GameViewModel;

/**
 * @Description: 游戏申请
 */
public class GameApplyFragment extends BaseFragment<GameViewModel> {

    private ImageView ivBack;
    private EditText etInput;
    private TextView tvCommit;

    /**
     * 提交信息
     *
     * @param name 游戏名称
     */
    private void submitApply(String name) {
        // With no view model attached the tap does nothing and gives no feedback.
        if (this.mViewModel != null)
            ((GameViewModel) this.mViewModel).submitGameApply(name, new OnBaseCallback<BaseVo>() {
                @Override
                public void onSuccess(BaseVo data) {
                    // Only onSuccess is overridden here, and a null reply leaves the screen
                    // unchanged.
                    if (data != null) {
                        if (data.isStateOK()) {
                            ToastT.success("提交成功");
                            pop();
                        } else {
                            ToastT.warning(data.getMsg());
                        }
                    }
                }
            });
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        etInput = findViewById(R.id.et_input);
        tvCommit = findViewById(R.id.tv_commit);

        ivBack.setOnClickListener(this::onBackClick);
        tvCommit.setOnClickListener(this::onCommitClick);
    }

    private void onBackClick(View v) {
        pop();
    }

    private void onCommitClick(View v) {
        // Trimming first means input of only spaces counts as empty and gets the warning.
        String text = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastT.warning("请输入游戏名称");
            return;
        }
        // Nothing is sent when checkLogin returns false.
        if (checkLogin()) {
            submitApply(text);
        }
    }

    public static GameApplyFragment newInstance() {
        GameApplyFragment f = new GameApplyFragment();
        Bundle bundle = new Bundle();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);

        showSuccess();
        initView();
    }

    @Override
    public Object getCustomHeader() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        // This returns a view id inside the layout from getLayoutId, not a layout resource.
        return R.id.ll_content_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_apply;
    }
}

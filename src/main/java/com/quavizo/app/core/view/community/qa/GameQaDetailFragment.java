package com.quavizo.app.core.view.community.qa;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.community.qa.QaDetailVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.vm.game.GameViewModel;
import com.tsyuleqeq.btgame.R;

/** A question with its answers; the user answers it here (the page it came from then refreshes). */
public class GameQaDetailFragment extends BaseFragment<GameViewModel> {

    public static GameQaDetailFragment newInstance(int qid) {
        GameQaDetailFragment fragment = new GameQaDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("qid", qid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_qa_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initActionBar("问答详情");
        findViewById(R.id.tv_send).setOnClickListener(v -> answer());
        showLoading();
    }

    @Override
    protected void onLazyLoad() {
        load();
    }

    @Override
    protected void onReload() {
        load();
    }

    private void load() {
        mViewModel.getQuestionDetail(getArguments().getInt("qid"), new OnBaseCallback<QaDetailVo>() {
            @Override
            public void onSuccess(QaDetailVo vo) {
                if (vo == null || !vo.isStateOK() || vo.getData() == null) {
                    showErrorView();
                    return;
                }
                ((TextView) findViewById(R.id.tv_game_name)).setText(vo.getData().getGamename());
                ((TextView) findViewById(R.id.tv_question)).setText(vo.getData().getContent());
                ((TextView) findViewById(R.id.tv_answer_count)).setText(vo.getData().getA_count() + "个回答");
                LinearLayout answers = findViewById(R.id.ll_answers);
                answers.removeAllViews();
                if (vo.getData().getAnswer_list() != null) {
                    for (QaDetailVo.AnswerBean answer : vo.getData().getAnswer_list()) {
                        TextView row = new TextView(_mActivity);
                        row.setText(answer.getNickname() + "：" + answer.getContent());
                        row.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
                        answers.addView(row);
                    }
                }
                showSuccess();
            }
        });
    }

    private void answer() {
        EditText input = findViewById(R.id.et_answer);
        String content = input.getText().toString().trim();
        if (content.isEmpty()) {
            ToastT.warning("请输入回答内容");
            return;
        }
        if (!checkLogin()) {
            return;
        }
        mViewModel.answerQuestion(getArguments().getInt("qid"), content, new OnBaseCallback<BaseVo>() {
            @Override
            public void onSuccess(BaseVo vo) {
                if (vo != null && vo.isStateOK()) {
                    input.setText("");
                    setFragmentResult(android.app.Activity.RESULT_OK, null);
                    load();
                } else if (vo != null) {
                    ToastT.showError(_mActivity, vo.getMsg());
                }
            }
        });
    }
}

/*
 * Shows the trade menu with a help link and five entry cards, and routes each tap to a browser
 * page or a trade sub-screen. start and startForResult are overridden so that inside MainActivity
 * new screens open in a separate holder activity, and otherwise go onto the parent fragment's
 * stack when one exists. verifyTransaction asks the view model whether trading is allowed before
 * it opens the sell screen.
 */
package com.quavizo.app.core.view.transaction;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.FragmentHolderActivity;
import com.quavizo.app.core.view.browser.BrowserActivity;
import com.quavizo.app.core.view.main.MainActivity;
import com.quavizo.app.core.view.recycle_new.XhNewRecycleMainFragment;
import com.quavizo.app.core.view.transaction.record.TransactionRecordFragment1;
import com.quavizo.app.core.view.transaction.sell.TransactionSellFragment;
import com.quavizo.app.core.vm.transaction.TransactionViewModel;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * @Description 交易菜单
 */
public class TransactionMenuFragment extends BaseFragment<TransactionViewModel> implements View.OnClickListener {

    private LinearLayoutCompat helpEntry;
    private ConstraintLayout
        mainEntry,recycleEntry,oneBuyEntry, sellEntry, recordEntry;
    private final int pageHeight = 1366;
    /**
     * Looks up the help link and the five card containers by id and registers this fragment as the
     * click listener for each of them, so every tap arrives in onClick.
     */
    private void bindViews() {
        helpEntry = findViewById(R.id.lin_jyxz);
        mainEntry = findViewById(R.id.con_2);
        recycleEntry = findViewById(R.id.con_3);
        oneBuyEntry = findViewById(R.id.con_4);
        sellEntry = findViewById(R.id.con_5);
        recordEntry = findViewById(R.id.con_6);
        helpEntry.setOnClickListener(this);
        mainEntry.setOnClickListener(this);
        recycleEntry.setOnClickListener(this);
        oneBuyEntry.setOnClickListener(this);
        sellEntry.setOnClickListener(this);
        recordEntry.setOnClickListener(this);
    }

    /**
     * Sell flow guarded by a server check: a null result does nothing, and a result whose state is
     * not OK shows its message as a toast. An OK result still needs checkLogin before the sell
     * screen starts. Nothing happens if the view model is absent.
     */
    private void verifyTransaction() {
        if (mViewModel != null) {
            mViewModel.checkTransaction(new OnBaseCallback() {
                @Override
                public void onSuccess(BaseVo baseVo) {
                    if (baseVo != null) {
                        if (baseVo.isStateOK()) {
                            if (checkLogin()) {
                                start(TransactionSellFragment.newInstance());
                            }
                        } else {
                            ToastT.showErrorWithAppContext(baseVo.getMsg());
                        }
                    }
                }
                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                    ToastT.showError(_mActivity,msg);
                }
                @Override
                public void onBefore() {
                    super.onBefore();
                    // Loading is shown here and hidden in onAfter, so the indicator stays up for
                    // the whole request.
                    showLoading();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    hideLoading();
                }
            });
        }
    }

    public static TransactionMenuFragment newInstance() {
        TransactionMenuFragment fragment = new TransactionMenuFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        // Entries con_3, con_5 and con_6 open only when checkLogin passes, while con_2 and con_4
        // open with no login check. Any other id does nothing.
        switch (view.getId()){
            case R.id.lin_jyxz://交易须知
                BrowserActivity.launch(_mActivity, "https://mobile.gameportal.example/index.php/Index/view/?id=205410");
                break;
            case R.id.con_2:
                startFragment(new TransactionMainFragment1());
                break;
            case R.id.con_3://养号回收
                if (checkLogin()){
                    startFragment(new XhNewRecycleMainFragment());
                }
                break;
            case R.id.con_4:
                startFragment(new TransactionOneBuyFragment());
                break;
            case R.id.con_5://我要出售
                if (checkLogin()){
                    // Opens the sell screen directly through the overridden start, without going
                    // through verifyTransaction.
                    start(TransactionSellFragment.newInstance());
                }
                break;
            case R.id.con_6:
                if (checkLogin()){
                    startFragment(new TransactionRecordFragment1());
                }
                break;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Marks the page as loaded at once, since no request is needed to draw the menu, and hides
        // the base title bar.
        showSuccess();
        setTitleBarHidden(true);
        bindViews();
        initData();
    }

    @Override
    public void start(ISupportFragment toFragment) {
        // Routing order: inside MainActivity the target opens in FragmentHolderActivity. Otherwise
        // a SupportFragment parent pushes it onto its own stack. Only when there is no such parent
        // does this fragment's own stack take it. In the first branch toFragment must be a
        // SupportFragment, or the cast throws ClassCastException.
        if (_mActivity instanceof MainActivity) {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, (SupportFragment)toFragment);
        } else {
            if (getParentFragment()!= null&&getParentFragment() instanceof SupportFragment){
                ((SupportFragment)getParentFragment()).start(toFragment);
                return;
            }
            super.start(toFragment);
        }

    }

    @Override
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        // Uses the same three-way routing as start and passes requestCode along in each branch.
        // The same SupportFragment cast applies in the MainActivity branch.
        if (_mActivity instanceof MainActivity) {
            FragmentHolderActivity.startFragmentForResult(_mActivity, (SupportFragment)toFragment, requestCode);
        } else {
            if (getParentFragment()!= null&&getParentFragment() instanceof SupportFragment){
                ((SupportFragment)getParentFragment()).startForResult(toFragment,requestCode);
                return;
            }
            super.startForResult(toFragment, requestCode);
        }
    }

    private void initData() {
    }
    @Override
    public int getContentViewId() {
        return R.id.ll_content_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transaction_main_menu;
    }

    private void reserved(){

    }




    @Override
    public Object getExtraData() {
        return null;
    }

}

/*
 * Shows one badge category as a three-column grid whose items come straight from the
 * classification passed in the arguments, with no network load for the list. Pull-to-refresh and
 * load-more are switched off, and an empty category shows a single empty-state item instead. The
 * adapter carries this fragment and its parent as extras. loadBadgeDesc fetches one badge's
 * description and shows it in a bottom dialog.
 */
package com.quavizo.app.core.view.community.user;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.community.BadgeDecVo;
import com.quavizo.app.core.data.model.community.BadgeVo;
import com.quavizo.app.core.data.model.community.MyBadgeInfoVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.ui.dialog.CustomDialog;
import com.quavizo.app.core.view.community.user.holder.BadgeItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.community.CommunityViewModel;
import com.quavizo.app.glide.GlideUtils;

public class BadgeListFragment extends BaseListFragment<CommunityViewModel> {
    private MyBadgeInfoVo.BadgeClassificationVo classification;
    /**
     * Set from the "isLoginedUser" argument; public so code holding the fragment can read it.
     */
    public boolean isLogined;

    @Override
    public Object createViewModel() {
        return null;
    }

    @Override
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Holders get the parent fragment under tag_fragment when this list is nested, otherwise
        // this fragment itself, and this fragment under tag_sub_fragment in both cases.
        BaseFragment parentFragment = this;
        if (getParentFragment() != null) {
            parentFragment = (BaseFragment) getParentFragment();
        }
        return new BaseRecyclerAdapter.Builder()
                .register(BadgeVo.class, new BadgeItemHolder(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, parentFragment)
                .putExtra(R.id.tag_sub_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(_mActivity,3);
    }

    /**
     * Stores the classification as a Serializable under "info" with the login flag under
     * "isLoginedUser"; onFragmentCreated reads both back.
     */
    public static BadgeListFragment newInstance(MyBadgeInfoVo.BadgeClassificationVo classification,boolean isLoginedUser) {
        BadgeListFragment fragment = new BadgeListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", classification);
        bundle.putBoolean("isLoginedUser",isLoginedUser);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        if (getArguments() != null) {
            classification = (MyBadgeInfoVo.BadgeClassificationVo) getArguments().getSerializable("info");
            isLogined=getArguments().getBoolean("isLoginedUser");
        }
        super.onFragmentCreated(savedInstanceState);
        showSuccess();

        // The whole list arrives in the arguments, so paging and refresh gestures are turned off.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        // Either the category's badges or one EmptyDataVo item, never both; notifyDataSetChanged
        // then draws whichever was set.
        if (classification.getList() != null && classification.getList().size() > 0) {
            adapter.setItems(classification.getList());
        } else {
            adapter.add(new EmptyDataVo(R.mipmap.img_empty_data_2));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests the description of one badge id; a state-OK reply with data opens the dialog, any
     * other non-null reply shows the server message as an error toast, and a null reply does
     * nothing.
     */
    public void loadBadgeDesc(int id) {
        if (mViewModel != null) {
            mViewModel.getBadgeDec(id, new OnBaseCallback<BadgeDecVo>() {
                @Override
                public void onSuccess(BadgeDecVo data) {
                    if (data != null) {
                        if (data.isStateOK()&&data.getData()!=null) {
                            showBadgeDialog(data.getData());
                        } else {
                            ToastT.error(data.getMsg());
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds a full-width dialog pinned to the bottom from layout_dialog_badge_wear and fills its
     * picture, name, "LV" level, condition and details; only the close icon is wired, and it
     * dismisses the dialog.
     */
    private void showBadgeDialog(BadgeDecVo.DataBean itemVo) {
        View contentView= LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_badge_wear,null);
        CustomDialog dialog = new CustomDialog(_mActivity,
                contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);

        ImageView mIvBadge=dialog.findViewById(R.id.iv_badge);
        TextView mTvName=dialog.findViewById(R.id.tv_name);
        TextView mTvLevel=dialog.findViewById(R.id.tv_level);
        TextView mTvCondition=dialog.findViewById(R.id.tv_condition);
        TextView mTvTips=dialog.findViewById(R.id.tv_tips);

        GlideUtils.loadImage(_mActivity,itemVo.getPic_show(),mIvBadge);
        mTvName.setText(itemVo.getName());
        mTvLevel.setText("LV"+itemVo.getLevel());
        mTvCondition.setText(itemVo.getDec());
        mTvTips.setText(itemVo.getDetails());


        dialog.findViewById(R.id.iv_close).setOnClickListener(view -> dismissDialog(dialog, view));
        dialog.show();
    }

    /**
     * Dismisses only when the dialog exists and is showing, so a second tap on close has no
     * effect.
     */
    private static void dismissDialog(CustomDialog dialog, View view){
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }



}

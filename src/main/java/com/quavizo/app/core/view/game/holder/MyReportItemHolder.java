package com.quavizo.app.core.view.game.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.game.ReportItemVo;
import com.quavizo.app.utils.CommonUtils;
import com.tsyuleqeq.btgame.R;

/** One of the user's reports: what was reported, why and when. */
public class MyReportItemHolder extends AbsItemHolder<ReportItemVo.DataBean, MyReportItemHolder.ViewHolder> {

    public MyReportItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_report;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull ReportItemVo.DataBean item) {
        holder.target.setText(item.getRid() > 0 ? "举报回复 #" + item.getRid() : "举报帖子 #" + item.getTid());
        holder.reason.setText(item.getReason());
        holder.time.setText(CommonUtils.formatTimeStamp(item.getAdd_time() * 1000L, "yyyy-MM-dd HH:mm"));
    }

    public class ViewHolder extends AbsHolder {
        private final TextView target;
        private final TextView reason;
        private final TextView time;

        public ViewHolder(View view) {
            super(view);
            target = findView(R.id.tv_report_target);
            reason = findView(R.id.tv_report_reason);
            time = findView(R.id.tv_report_time);
        }
    }
}

/*
 * Binds one activity list entry to the item_list_activity row, showing the entry's picture and a
 * day-level date built from its fabutime value read as seconds. createViewHolder looks up the
 * row's two views once, and bindData then fills them from each DataBean.
 */
package com.quavizo.app.core.view.activity.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.activity.ActivityInfoListVo;
import com.quavizo.app.utils.TimeUtils;

public class ActivityListItemHolder extends AbsItemHolder<ActivityInfoListVo.DataBean, ActivityListItemHolder.ViewHolder> {

    public ActivityListItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder,@NonNull ActivityInfoListVo.DataBean bean) {
        Glide.with(context)
                .asBitmap()
                .load(bean.getPic())
                .centerCrop()
                .placeholder(R.mipmap.img_placeholder_v_1)
                .into(holder.gameImage);

        // fabutime is a string of seconds, and multiplying by 1000 gives the milliseconds
        // TimeUtils.formatTime takes, so "90" becomes 90000. A null or non-numeric value throws
        // here and is only logged, leaving the time text as it was.
        try {
            long time = Long.parseLong(bean.getFabutime()) * 1000L;
            holder.time.setText(TimeUtils.formatTime(time, "yyyy-MM-dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_activity;
    }

    public class ViewHolder extends AbsHolder {
        private TextView time;
        private AppCompatImageView gameImage;

        public ViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.tv_time);
            gameImage = itemView.findViewById(R.id.iv_game_image);
        }
    }
}

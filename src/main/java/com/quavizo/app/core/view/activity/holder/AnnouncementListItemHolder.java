/*
 * Binds one entry to the item_list_announcement row: the entry's icon is loaded, its title is
 * shown as the name, and its fabutime is rendered down to minutes behind a fixed label.
 * createViewHolder looks up the row's views by id once and bindData fills them for each DataBean.
 * It uses the same view ids and the same binding as the type 2 branch of
 * MainActivityListItemHolder.
 */
package com.quavizo.app.core.view.activity.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.activity.ActivityInfoListVo;
import com.quavizo.app.utils.TimeUtils;

public class AnnouncementListItemHolder extends AbsItemHolder<ActivityInfoListVo.DataBean, AnnouncementListItemHolder.ViewHolder> {

    public AnnouncementListItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder,@NonNull ActivityInfoListVo.DataBean dataBean) {

        Glide.with(context)
                .asBitmap()
                .load(dataBean.getIcon())
                .centerCrop()
                .placeholder(R.mipmap.ic_placeholder)
                .into(holder.gameIcon);

        // The title is set before the try, so it still shows when the time fails to parse.
        holder.activityName.setText(dataBean.getTitle());

        try{
                // Converts seconds to milliseconds, so "5" gives 5000, and the result is formatted
                // to minutes with the label string in front. A parse failure is logged and the
                // time text is left unset.
                long time = Long.parseLong(dataBean.getFabutime())*1000L;
                holder.activityTime.setText("发布时间："+TimeUtils.formatTime(time,"yyyy-MM-dd HH:mm"));

        }catch(Exception e){

                e.printStackTrace();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_announcement;
    }

    public class ViewHolder extends AbsHolder {

        private ImageView gameIcon;
        private TextView activityName;
        private TextView activityTime;
        private ImageView activityMore;

        public ViewHolder(View itemView) {
            super(itemView);
            gameIcon = itemView.findViewById(R.id.gameIconIV);
            activityName = itemView.findViewById(R.id.tv_activity_name);
            activityTime = itemView.findViewById(R.id.tv_activity_time);
            activityMore = itemView.findViewById(R.id.iv_activity_more);
        }

    }


}

/*
 * Binds one activity entry to the item_list_activity_new row, showing its picture, a day-level
 * date from fabutime and its title. createViewHolder resolves the three views once and bindData
 * fills them for each DataBean, using the second placeholder image.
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

public class ActivityNewListItemHolder extends AbsItemHolder<ActivityInfoListVo.DataBean, ActivityNewListItemHolder.ViewHolder> {

    public ActivityNewListItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder,@NonNull ActivityInfoListVo.DataBean bean) {
        // Glide decodes the picture as a bitmap, crops it to fill the image view and shows
        // img_placeholder_v_2 until the load finishes.
        Glide.with(context)
                .asBitmap()
                .load(bean.getPic())
                .centerCrop()
                .placeholder(R.mipmap.img_placeholder_v_2)
                .into(holder.gameImage);

        // The title is set inside the same try, after the date, so when fabutime fails to parse
        // (null or non-numeric) the exception is logged and neither the time nor the title text is
        // updated.
        try {
            long time = Long.parseLong(bean.getFabutime()) * 1000L;
            holder.time.setText(TimeUtils.formatTime(time, "yyyy-MM-dd"));
            holder.title.setText(bean.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_activity_new;
    }

    public class ViewHolder extends AbsHolder {
        private AppCompatImageView gameImage;
        private TextView title;
        private TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            gameImage = findViewById(R.id.iv_game_image);
            // tv_title is resolved through com.quavizo.app.core.R, not through the app's own R.
            title = findViewById(com.quavizo.app.core.R.id.tv_title);
            time = findViewById(R.id.tv_time);
        }
    }
}

/*
 * Binds one entry of the main activity list to item_main_activity, a row that holds two
 * alternative view groups. bindData reads the entry's type. Type 1 shows the card with a picture,
 * game name, title and a day-level date. Type 2 shows the compact row with an icon, a title and a
 * date down to minutes behind a fixed label. The ViewHolder resolves the views of both groups up
 * front, so either branch can run on the same holder.
 */
package com.quavizo.app.core.view.activity.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.activity.ActivityInfoListVo;
import com.quavizo.app.utils.TimeUtils;

public class MainActivityListItemHolder extends BaseItemHolder<ActivityInfoListVo.DataBean,MainActivityListItemHolder.ViewHolder> {

    public MainActivityListItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view){
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull ActivityInfoListVo.DataBean bean){
        // Both groups are hidden first, so after binding exactly one is visible, or none when the
        // type is neither 1 nor 2.
        holder.type1Layout.setVisibility(View.GONE);
        holder.type2Layout.setVisibility(View.GONE);

        if (bean.getType() == 1){
            holder.type1Layout.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .asBitmap()
                    .load(bean.getPic())
                    .centerCrop()
                    .placeholder(R.mipmap.img_placeholder_v_1)
                    .into(holder.gameImage);

            holder.name.setText(bean.getGamename());
            holder.content.setText(bean.getTitle());

            // fabutime holds seconds, and multiplying by 1000 gives milliseconds, so "120" becomes
            // 120000. A null or non-numeric value is logged and the date is skipped, but the name
            // and title set above remain.
            try {
                long time = Long.parseLong(bean.getFabutime()) * 1000L;
                holder.time.setText(TimeUtils.formatTime(time, "yyyy-MM-dd"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else if (bean.getType() == 2){
            holder.type2Layout.setVisibility(View.VISIBLE);

            Glide.with(context)
                    .asBitmap()
                    .load(bean.getIcon())
                    .centerCrop()
                    .placeholder(R.mipmap.ic_placeholder)
                    .into(holder.gameIcon);

            holder.activityName.setText(bean.getTitle());

            // This is the same seconds-to-milliseconds step as type 1, here formatted down to
            // minutes. On failure only the time text is left unset.
            try{
                long time = Long.parseLong(bean.getFabutime())*1000L;
                holder.activityTime.setText("发布时间："+TimeUtils.formatTime(time,"yyyy-MM-dd HH:mm"));
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_activity;
    }

    public class ViewHolder extends AbsHolder {

        private CardView type1Layout;
        private AppCompatImageView gameImage;
        private TextView name;
        private TextView content;
        private TextView time;

        private LinearLayout type2Layout;
        private ImageView gameIcon;
        private TextView activityName;
        private TextView activityTime;
        private ImageView activityMore;

        public ViewHolder(View itemView) {
            super(itemView);
            type1Layout = findViewById(R.id.layout_activity_type_1);
            gameImage = findViewById(R.id.iv_game_image);
            name = findViewById(R.id.tv_name);
            // tv_content is resolved through com.quavizo.app.core.R, unlike the other ids in this
            // holder, which come from the app's R.
            content = findViewById(com.quavizo.app.core.R.id.tv_content);
            time = findViewById(R.id.tv_time);

            type2Layout = findViewById(R.id.layout_activity_type_2);
            gameIcon = findViewById(R.id.gameIconIV);
            activityName = findViewById(R.id.tv_activity_name);
            activityTime = findViewById(R.id.tv_activity_time);
            activityMore = findViewById(R.id.iv_activity_more);
        }
    }
}

/*
 * Extends the normal game row with a tag icon and optional launch information. showTag toggles
 * iv_tag and also picks the int passed to the parent constructor: 38 when true, 0 when false.
 * showExtraInfo is set only by the three-argument constructor. When it is true, bindData
 * overwrites firstTag, reserveTag and playCountText after the parent has bound them.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.view.main.holder.GameNormalItemHolder;
import com.quavizo.app.utils.CommonUtils;

public class TagGameItemHolder extends GameNormalItemHolder {
    public TagGameItemHolder(Context context, boolean showTag) {
        super(context, showTag ? 38 : 0);
        this.showTag = showTag;
    }

    boolean showTag;
    private boolean showExtraInfo = false;

    public TagGameItemHolder(Context context, boolean showTag, boolean showExtraInfo) {
        super(context, showTag ? 38 : 0);
        this.showTag = showTag;
        this.showExtraInfo = showExtraInfo;
    }

    @Override
    public void bindData(@NonNull GameNormalItemHolder.ViewHolder holder, @NonNull GameInfoVo data) {
        // The parent binds the shared fields first, so the visibility and text set below take
        // effect over its values.
        super.bindData(holder, data);
        ((ViewHolder) holder).tagImage.setVisibility(showTag?View.VISIBLE:View.GONE);
        if (showExtraInfo) {
            if (data.getIs_first() == 1) {
                holder.firstTag.setVisibility(View.VISIBLE);
            } else {
                holder.firstTag.setVisibility(View.GONE);
            }
            // In extra-info mode the reserve tag is always hidden, whatever the parent set.
            holder.reserveTag.setVisibility(View.GONE);
            if (data.getOnline_time() > 0) {
                holder.playCountText.setVisibility(View.VISIBLE);
                // The 1000L factor makes the multiply use long math and turns seconds into
                // milliseconds. For example, 1,700,000,000 becomes 1,700,000,000,000 without
                // overflowing an int.
                holder.playCountText.setText(CommonUtils.formatTimeStamp(data.getOnline_time() * 1000L, "MM月dd日上线"));
                holder.playCountText.setTextColor(Color.parseColor("#4E76FF"));
            } else {
                // With no online time, the play-count text is hidden instead of showing launch
                // info.
                holder.playCountText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_normal_tag;
    }

    public class ViewHolder extends GameNormalItemHolder.ViewHolder {

        private ImageView tagImage;

        public ViewHolder(View itemView) {
            super(itemView);
            tagImage = (ImageView) findView(R.id.iv_tag);
        }

    }
}

/*
 * Binds a titled row of game cells for one home-page module, rebuilding the row from data.data on
 * each bind. Each cell shows the game's icon, name, genre string and a tag, and opens the game
 * detail page through the fragment when tapped. Cells are sized so that three and a half fit
 * across the screen, which hints that the row scrolls.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.new0809.MainXingYouDataVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.glide.GlideUtils;

public class MainStyleZkItemHolder extends BaseItemHolder<MainXingYouDataVo.ZuiXingShangJiaDataBeanVo, MainStyleZkItemHolder.ViewHolder> {

    public MainStyleZkItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_page_style_zk;
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull MainXingYouDataVo.ZuiXingShangJiaDataBeanVo data) {
        if (!TextUtils.isEmpty(data.module_title)) {
            // The text is set before the colour is parsed, so a malformed or empty colour only
            // skips the colour, not the title.
            try {
                holder.titleView.setText(data.module_title);
                holder.titleView.setTextColor(Color.parseColor(data.module_title_color));
            } catch (Exception ignore) {

            }
        }

        // Old cells are cleared because the holder is reused and each bind appends every game
        // again.
        holder.gameContainer.removeAllViews();
        for (GameInfoVo gameInfoVo : data.data) {
            View childView = createGameItemView(gameInfoVo);
            // Each cell is the screen width divided by 3.5, for example 1080 / 3.5 = 308px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (ScreenUtil.getScreenWidth(context) / 3.5f), LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.gameContainer.addView(childView, layoutParams);
        }
    }

    private View createGameItemView(GameInfoVo item) {
        View gameView = LayoutInflater.from(context).inflate(R.layout.item_main_page_new_game_zk, null);
        ImageView iv_game_icon = gameView.findViewById(R.id.iv_game_icon);
        TextView iv_game_tag = gameView.findViewById(R.id.iv_game_tag);
        TextView tv_game_name = gameView.findViewById(R.id.tv_game_name);
        TextView tv_game_suffix = gameView.findViewById(R.id.tv_game_suffix);

        GlideUtils.loadDiscountGameIcon(context, item.getGameicon(), iv_game_icon);

        // The discount takes priority here. showDiscount 1 uses the normal discount and 2 the
        // flash discount, with no range check. The VIP label is used only when no discount string
        // was built.
        String discount = null;
        int sD = item.showDiscount();
        if (sD == 1 || sD == 2) {
            if (sD == 1) {
                discount = item.getDiscount() + "折";
            } else if (sD == 2) {
                discount = item.getFlash_discount() + "折";
            }
        }

        if (TextUtils.isEmpty(discount)) {
            discount = item.getVip_label();
        }
        // The tag is hidden only when neither a discount nor a VIP label yields text.
        if (!TextUtils.isEmpty(discount)) {
            iv_game_tag.setVisibility(View.VISIBLE);
            iv_game_tag.setText(discount);
        } else {
            iv_game_tag.setVisibility(View.GONE);
        }


        GradientDrawable gradientDrawable = new GradientDrawable();
        float data = ScreenUtil.dp2px(context, 100);
        // Same corner layout as the list-style tag: every corner fully rounded except a square
        // bottom-left.
        float[] doubles = new float[]{data, data, data, data, data, data, 0f, 0f};
        gradientDrawable.setCornerRadii(doubles);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        // A vertical gradient from orange to red fills the tag.
        gradientDrawable.setColors(new int[]{Color.parseColor("#FE6631"), Color.parseColor("#EF0F16")});
        iv_game_tag.setBackground(gradientDrawable);

        tv_game_name.setText(item.getGamename());

        // The genre line collapses with GONE when empty, so the name is not followed by a blank
        // gap.
        if (!TextUtils.isEmpty(item.getGenre_str())) {
            tv_game_suffix.setVisibility(View.VISIBLE);
            tv_game_suffix.setText(item.getGenre_str());
        } else {
            tv_game_suffix.setVisibility(View.GONE);
        }

        gameView.setOnClickListener(v -> onGameClick(item, v));
        return gameView;
    }

    private void onGameClick(GameInfoVo gameInfoVo, View v) {
        // Without an attached fragment the tap is ignored.
        if (fragment != null) {
            fragment.goGameDetail(gameInfoVo.getGameid(), gameInfoVo.getGame_type());
        }
    }

    public class ViewHolder extends AbsHolder {
        private TextView titleView;
        private LinearLayout gameContainer;

        public ViewHolder(View itemView) {
            super(itemView);

            titleView = findView(com.quavizo.app.core.R.id.tv_title);
            gameContainer = findView(R.id.ll_container);

        }
    }
}

/*
 * Extends the normal game row with a ranking badge and a summary line. The parent binds the shared
 * fields first. Then a "new" or "regular" icon is chosen from the game's online time, and "NO." is
 * drawn small followed by the index position in large bold text. createViewHolder returns this
 * subclass's ViewHolder so the downcast in onBindItem works.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.view.main.holder.GameNormalItemHolder;

public class MainGameRankingItemHolder extends GameNormalItemHolder {
    public MainGameRankingItemHolder(Context context) {
        super(context);
    }

    public class ViewHolder extends GameNormalItemHolder.ViewHolder {
        private TextView titleView;
        private TextView rankingView;

        public ViewHolder(View view) {
            super(view);
            titleView = findViewById(R.id.tv_ranking_title);
            rankingView = findViewById(R.id.tv_ranking);
        }
    }

    @Override
    public void onBindItem(@NonNull GameNormalItemHolder.ViewHolder holder, @NonNull GameInfoVo vo) {
        // The parent fills the common game fields; only the ranking views are set here.
        super.onBindItem(holder, vo);

        int pos = vo.getIndexPosition();

        // Valid only because createViewHolder below always builds this subclass's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        // Online time is in seconds, so it is scaled to milliseconds. 1296000000 ms is 15 x
        // 86400000. A game that went online 10 days ago differs by 864000000, below the limit, so
        // it gets the type_2 icon.
        if (System.currentTimeMillis() - vo.getOnline_time() * 1000L < 1296000000L) {//15天
            viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_main_game_ranking_type_2), null, null, null);
        } else {
            viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_main_game_ranking_type_1), null, null, null);
        }
        viewHolder.titleView.setText(vo.getGame_summary());

        // For index 3 the text is "NO.3": the 10dp span covers 0-3 and the 16dp bold spans cover
        // 3-4.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("NO.");
        builder.setSpan(new AbsoluteSizeSpan(ScreenUtil.dp2px(context, 10)), 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        int length = builder.length();
        builder.append(String.valueOf(pos));
        builder.setSpan(new AbsoluteSizeSpan(ScreenUtil.dp2px(context, 16)), length, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), length, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        viewHolder.rankingView.setText(builder);


    }

    /**
     * The return type narrows to this ViewHolder so the extra ranking views exist when onBindItem
     * casts.
     */
    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_game_ranking;
    }
}

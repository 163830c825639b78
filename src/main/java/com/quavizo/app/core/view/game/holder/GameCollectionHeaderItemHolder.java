/*
 * Binds a collection header by styling one TextView in code on every bind: orange 12 sp text on a
 * pale background, vertically centred, with density-scaled padding and a width equal to the screen
 * width. It then sets the description text.
 */
package com.quavizo.app.core.view.game.holder;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.game.GameCollectionHeaderVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.tool.utilcode.ScreenUtils;

public class GameCollectionHeaderItemHolder extends AbsItemHolder<GameCollectionHeaderVo, GameCollectionHeaderItemHolder.ViewHolder> {


    public GameCollectionHeaderItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_collection_header;
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull GameCollectionHeaderVo item) {
        float density = ScreenUtil.getScreenDensity(context);
        // Padding is 12 horizontally and 6 vertically, times density; for example, density 2 gives
        // 24 px and 12 px.
        holder.textView.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        holder.textView.setBackgroundColor(Color.parseColor("#FFF3E6"));
        holder.textView.setTextColor(ContextCompat.getColor(context, R.color.color_ff8f19));
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        holder.textView.setGravity(Gravity.CENTER_VERTICAL);

        // Full screen width with wrap-content height; these new params replace whatever the layout
        // declared for the text view.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);

        holder.textView.setLayoutParams(layoutParams);
        holder.textView.setText(item.getDescription());
    }

    public class ViewHolder extends AbsHolder {

        private TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);

            textView = (TextView) findView(R.id.tv_text);

        }
    }


}

/*
 * Binds one game album row: cover image, title, description, up to three label tags and a button
 * area. bindData splits the comma-separated labels across three fixed tag views and hides any tag
 * that has no label. It shows an image button when AppStyleConfigs has a non-empty button image
 * URL, and a text view otherwise. A tap anywhere on the row calls jumpWithParam with the album's
 * page type and parameter.
 */
package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.mainpage.gamealbum.GameAlbumVo;
import com.quavizo.app.core.data.model.splash.AppStyleConfigs;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.glide.GlideUtils;

/**
 * @description: 游戏专辑-游戏专辑
 */
public class GameAlbumItemHolder extends BaseItemHolder<GameAlbumVo,GameAlbumItemHolder.ViewHolder> {
    //屏幕密度比例
    private float scale;
    public GameAlbumItemHolder(Context context) {
        super(context);
        scale = ScreenUtil.getDensity(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull GameAlbumVo vo) {
        // The listener is set on each bind, so a reused row jumps with the album it now shows.
        holder.rootView.setOnClickListener(v -> onAlbumClick(vo, v));

        GlideUtils.loadRoundImageDefault(context,vo.getPic(),holder.gameIcon);
        holder.gameName.setText(vo.getTitle());
        holder.introView.setText(vo.getDescription());

        //标签背景设置
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#FFF4E8"));
        shape.setCornerRadius(2 * scale);
        // One drawable instance backs all three tags, so any change to it shows on every tag of
        // this row.
        holder.tagOneView.setBackground(shape);
        holder.tagTwoView.setBackground(shape);
        holder.tagThreeView.setBackground(shape);

        //标签设置
        try {
            String labels = vo.getLabels();
            // The -1 limit keeps trailing empty entries, so "a,b," yields three entries and the
            // third tag is shown with empty text. A null label string yields no entries and hides
            // all three tags, and entries after the third are ignored.
            String[] labelsArray = labels == null ? new String[0] : labels.split(",",-1);
            if(labelsArray.length>=1){
                holder.tagOneView.setVisibility(View.VISIBLE);
                holder.tagOneView.setText(labelsArray[0]);
            }else {
                holder.tagOneView.setVisibility(View.GONE);
            }
            if(labelsArray.length>=2){
                holder.tagTwoView.setVisibility(View.VISIBLE);
                holder.tagTwoView.setText(labelsArray[1]);
            }else {
                holder.tagTwoView.setVisibility(View.GONE);
            }
            if(labelsArray.length>=3){
                holder.tagThreeView.setVisibility(View.VISIBLE);
                holder.tagThreeView.setText(labelsArray[2]);
            }else {
                holder.tagThreeView.setVisibility(View.GONE);
            }
        }catch (Exception e){
            // An exception here is only logged, which leaves the tags as far as they had been set
            // when it was thrown.
            e.printStackTrace();
        }

        // A non-empty configured URL swaps the text view for the image button, loaded with a
        // centre crop and a placeholder; otherwise the text view shows and the button is hidden.
        if (!TextUtils.isEmpty(AppStyleConfigs.BUTTON_GAME_LIST_URL)) {
            holder.lookOutView.setVisibility(View.GONE);
            holder.collectionButton.setVisibility(View.VISIBLE);
            GlideUtils.loadCenterCropWithPlaceholder(context,AppStyleConfigs.BUTTON_GAME_LIST_URL, holder.collectionButton, R.mipmap.ic_placeholder);
        } else {
            holder.lookOutView.setVisibility(View.VISIBLE);
            holder.collectionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_album;
    }

    /**
     * Passes the album's page type and parameter straight to jumpWithParam.
     */
    private void onAlbumClick(GameAlbumVo vo, View v) {
        jumpWithParam(vo.getPage_type(), vo.getParam());
    }

    public class ViewHolder extends AbsHolder {

        private LinearLayout rootView;

        private ImageView gameIcon;
        private TextView gameName;


        private LinearLayout tagLayout;
        private TextView tagOneView;
        private TextView tagTwoView;
        private TextView tagThreeView;
        private TextView introView;

        private FrameLayout lookOutLayout;
        private TextView lookOutView;
        private ImageView collectionButton;

        public ViewHolder(View view) {
            super(view);
            rootView = itemView.findViewById(R.id.ll_rootview);

            gameIcon = itemView.findViewById(R.id.gameIconIV);
            gameName = itemView.findViewById(R.id.tv_game_name);

            tagLayout = itemView.findViewById(R.id.ll_tag_collection);
            tagOneView = itemView.findViewById(R.id.tv_tag_collection_1);
            tagTwoView = itemView.findViewById(R.id.tv_tag_collection_2);
            tagThreeView = itemView.findViewById(R.id.tv_tag_collection_3);

            introView = itemView.findViewById(R.id.tv_game_intro);

            lookOutLayout = itemView.findViewById(R.id.fl_look_out);
            lookOutView = itemView.findViewById(R.id.tv_look_out);
            collectionButton = itemView.findViewById(R.id.iv_collection_button);
        }
    }
}

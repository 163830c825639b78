/*
 * Binds one forum post card with an optional cover image, title, summary, author icon and name,
 * and a like count, then hooks taps to the fragment stored in the container view's tag. The
 * likeMode flag is fixed per holder in the constructor. It chooses between a highlighted like row,
 * which cancels the like through the like-list fragment, and a grey row that only displays the
 * count. Tapping the card opens a short or long post detail according to the post's feature value.
 */
package com.quavizo.app.core.view.community.user.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.forum.ForumListVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.view.community.user.CommunityUserLikeListFragment;
import com.quavizo.app.core.view.game.forum.ForumDetailFragment;
import com.quavizo.app.core.view.game.forum.ForumLongDetailFragment;
import com.quavizo.app.glide.GlideUtils;

public class CommunityForumItemHolder extends AbsItemHolder<ForumListVo.DataBean, CommunityForumItemHolder.ViewHolder> {

    private float screenWidth;
    BaseFragment fragment3;
    /**
     * Set once in the constructor, so every row bound by one holder shares the same mode.
     */
    private boolean likeMode;

    public CommunityForumItemHolder(Context context, boolean likeMode) {
        super(context);
        screenWidth = ScreenUtil.getScreenWidth(context);
        this.likeMode = likeMode;
    }

    @Override
    protected void initFragment(View container) {
        super.initFragment(container);
        // Read after super.initFragment. It stays null if the tag is missing, and then both tap
        // handlers do nothing.
        fragment3 = (BaseFragment) container.getTag(R.id.tag_sub_fragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_community_forum;
    }

    @Override
    public ViewHolder createViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override
    public void bindData(@NonNull ViewHolder holder, @NonNull ForumListVo.DataBean data) {

        // Only the first picture of the list is shown, and a null or empty list hides the image.
        // Each of the three blocks sets visibility in both branches, so the outcome never depends
        // on what the view showed for an earlier item.
        if (data.getPic() != null && data.getPic().size() > 0) {
            holder.imageView.setVisibility(View.VISIBLE);
            GlideUtils.loadCenterCropDefault(context, data.getPic().get(0), holder.imageView);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getTitle())) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(data.getTitle());
        } else {
            holder.titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getSummary())) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(data.getSummary());
        } else {
            holder.contentView.setVisibility(View.GONE);
        }

        GlideUtils.loadRoundImage(context, data.getIcon(), holder.iconView);
        holder.nameView.setText(data.getNickname());

        // In like mode the count is blue and tapping the like row cancels the like. Otherwise the
        // count is grey and no like listener is set here.
        if (likeMode) {
            holder.likeIcon.setImageResource(R.mipmap.ic_fragment_forum_detail_long_like_2);
            holder.likeCountView.setTextColor(Color.parseColor("#5571FE"));
            holder.likeCountView.setText(String.valueOf(data.getLike_count()));
            holder.likeLayout.setOnClickListener(v -> {
                onLikeClick(data, v);
            });
        } else {
            holder.likeIcon.setImageResource(R.mipmap.ic_fragment_forum_detail_long_like_1);
            holder.likeCountView.setTextColor(Color.parseColor("#666666"));
            holder.likeCountView.setText(String.valueOf(data.getLike_count()));

        }

        holder.backgroundLayout.setOnClickListener(v -> onItemClick(data, v));
    }

    private void onLikeClick(ForumListVo.DataBean data, View v) {
        // Requires the tagged fragment to be a CommunityUserLikeListFragment, since it is cast to
        // one.
        if (fragment3 != null) {
            ((CommunityUserLikeListFragment) fragment3).cancelLike(data);
        }
    }

    private void onItemClick(ForumListVo.DataBean data, View v) {
        if (fragment3 != null) {
            // The id is passed as text; for example, tid 42 becomes "42". Feature 1 opens
            // ForumDetailFragment, 2 opens ForumLongDetailFragment, and any other value does
            // nothing.
            int tid = data.getTid();
            if (data.getFeature() == 1) {
                fragment3.startFragment(ForumDetailFragment.newInstance(tid + ""));
            } else if (data.getFeature() == 2) {
                fragment3.startFragment(ForumLongDetailFragment.newInstance(tid + ""));
            }
        }
    }

    /**
     * Views are looked up once per row. The title and content text use ids from the core module's
     * R.
     */
    public class ViewHolder extends AbsHolder {
        private LinearLayout backgroundLayout;
        private ShapeableImageView imageView;
        private TextView titleView;
        private TextView contentView;
        private ShapeableImageView iconView;
        private TextView nameView;
        private LinearLayout likeLayout;
        private ImageView likeIcon;
        private TextView likeCountView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Bind ID
            backgroundLayout = (LinearLayout) itemView.findViewById(R.id.ll_bg);
            imageView = (ShapeableImageView) itemView.findViewById(R.id.iv_image);
            titleView = (TextView) itemView.findViewById(com.quavizo.app.core.R.id.tv_title);
            contentView = (TextView) itemView.findViewById(com.quavizo.app.core.R.id.tv_content);
            iconView = (ShapeableImageView) itemView.findViewById(R.id.iv_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            likeLayout = (LinearLayout) itemView.findViewById(R.id.ll_like);
            likeIcon = (ImageView) itemView.findViewById(R.id.iv_like);
            likeCountView = (TextView) itemView.findViewById(R.id.tv_like);
        }
    }
}

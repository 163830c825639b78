package com.quavizo.app.core.data.model.community;

import lombok.Getter;

/** A user as the community shows them: name, icon, levels and their comment counts. */
@Getter
public class CommunityInfoVo {
    private int user_id;
    private String user_nickname;
    private String user_icon;
    private int user_level;
    private int vip_level;
    private VipMemberBean vip_member;
    private int be_praised_count;
    private int comment_count;

    @Getter
    public static class VipMemberBean {
        private boolean vipMember;
    }
}

package com.quavizo.app.core.data.repository.community.comment;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.community.comment.CommentReplyListVo;
import com.quavizo.app.core.data.model.community.comment.UserCommentInfoVo;
import com.quavizo.app.core.data.repository.BaseRepository;
import com.quavizo.app.core.data.repository.community.task.TaskRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;

import java.util.Map;

/** Game comments: a user's, and liking one. */
public class CommentRepository extends BaseRepository {

    public void getUserComments(int uid, int page, int pageCount, OnNetWorkListener listener) {
        Map<String, String> map = TaskRepository.userMap("user_comments");
        map.put("user_id", String.valueOf(uid));
        map.put("page", String.valueOf(page));
        map.put("pagecount", String.valueOf(pageCount));
        request(map, UserCommentInfoVo.class, listener);
    }

    public void setCommentLike(int cid, OnNetWorkListener listener) {
        Map<String, String> map = TaskRepository.userMap("comment_like");
        map.put("cid", String.valueOf(cid));
        request(map, BaseVo.class, listener);
    }

    /** A comment with its replies. */
    public void getCommentReplies(int cid, OnNetWorkListener listener) {
        Map<String, String> map = TaskRepository.userMap("comment_replies");
        map.put("cid", String.valueOf(cid));
        request(map, CommentReplyListVo.class, listener);
    }

    /** Replies to the comment, or to one of its repliers (toUid, 0 for none). */
    public void replyComment(int cid, int toUid, String content, OnNetWorkListener listener) {
        Map<String, String> map = TaskRepository.userMap("comment_reply");
        map.put("cid", String.valueOf(cid));
        map.put("to_uid", String.valueOf(toUid));
        map.put("content", content);
        request(map, BaseVo.class, listener);
    }

    public void likeReply(int rid, OnNetWorkListener listener) {
        Map<String, String> map = TaskRepository.userMap("comment_reply_like");
        map.put("rid", String.valueOf(rid));
        request(map, BaseVo.class, listener);
    }
}

package com.quavizo.app.core.vm.community.comment;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.repository.community.comment.CommentRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;
import com.quavizo.app.core.vm.BaseViewModel;

/** A user's game comments and their likes. */
public class CommentViewModel extends BaseViewModel<CommentRepository> {
    public CommentViewModel(@NonNull Application application) {
        super(application);
    }

    public void getUserComments(int uid, int page, int pageCount, OnNetWorkListener listener) {
        mRepository.getUserComments(uid, page, pageCount, listener);
    }

    public void setCommentLike(int cid, OnNetWorkListener listener) {
        mRepository.setCommentLike(cid, listener);
    }

    public void getCommentReplies(int cid, OnNetWorkListener listener) {
        mRepository.getCommentReplies(cid, listener);
    }

    public void replyComment(int cid, int toUid, String content, OnNetWorkListener listener) {
        mRepository.replyComment(cid, toUid, content, listener);
    }

    public void likeReply(int rid, OnNetWorkListener listener) {
        mRepository.likeReply(rid, listener);
    }
}

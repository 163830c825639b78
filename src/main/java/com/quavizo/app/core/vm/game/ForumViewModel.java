package com.quavizo.app.core.vm.game;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.repository.game.ForumRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;
import com.quavizo.app.core.vm.BaseViewModel;

import java.io.File;
import java.util.Map;

/** The forum's posts: categories, a post and its game, pictures, writing and liking posts. */
public class ForumViewModel extends BaseViewModel<ForumRepository> {
    public ForumViewModel(@NonNull Application application) {
        super(application);
    }

    public void getCategoryData(OnNetWorkListener listener) {
        mRepository.getCategoryData(listener);
    }

    public void getForumDetail(Map<String, String> params, OnNetWorkListener listener) {
        mRepository.requestForumDetail(params, listener);
    }

    public void getGameDetail(Map<String, String> params, OnNetWorkListener listener) {
        mRepository.requestForumGameDetail(params, listener);
    }

    /** Uploads a picture; the answer carries the flag it was sent with. */
    public void uploadImage(String flag, File file, OnNetWorkListener listener) {
        mRepository.uploadForumImage(flag, file, listener);
    }

    /** Changes the post named by tid (a new post without one). */
    public void updatePost(Map<String, String> params, OnNetWorkListener listener) {
        mRepository.requestForumPost(params, listener);
    }

    /** Publishes a new post. */
    public void releasePost(Map<String, String> params, OnNetWorkListener listener) {
        mRepository.requestForumReply(params, listener);
    }

    /** Likes the post, or takes the like back; the answer's operation tells which. */
    public void likePost(Map<String, String> params, OnNetWorkListener listener) {
        mRepository.requestForumReplyLikeList(params, listener);
    }
}

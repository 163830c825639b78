/*
 * Sends the forum requests to the community API host and hands each typed reply to a caller's
 * OnNetWorkListener. Every method takes the same path: put api=forum.topic into a parameter map,
 * sign the map with the inherited createPostData, call one IApiService endpoint on a service that
 * HttpHelper builds for the fixed base URL, and pass the subscription to addDisposable. On success
 * the generic BaseResponseVo is turned into the model class for that endpoint by a Gson round
 * trip, then given to the callback if one was supplied. uploadForumImage and getCategoryData build
 * their own map, and uploadForumImage also sends an auth text part and a multipart image.
 */
package com.quavizo.app.core.data.repository.game;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mvvm.http.HttpHelper;
import com.mvvm.http.rx.RxSchedulers;
import com.quavizo.app.core.data.model.BaseResponseVo;
import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.forum.ForumCategoryVo;
import com.quavizo.app.core.data.model.forum.ForumDetailVo;
import com.quavizo.app.core.data.model.forum.ForumGameDetailVo;
import com.quavizo.app.core.data.model.forum.ForumImageUploadVo;
import com.quavizo.app.core.data.model.forum.ForumReplyTopExplicitVo;
import com.quavizo.app.core.data.model.forum.ForumReplyTopLikeVo;
import com.quavizo.app.core.data.model.forum.ForumReplyTopVo;
import com.quavizo.app.core.data.repository.invite.InviteRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;
import com.quavizo.app.network.IApiService;
import com.quavizo.app.network.rx.RxSubscriber;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Declares no fields of its own, so calls share no state here; createPostData and addDisposable
 * come from the InviteRepository chain.
 */
public class ForumRepository extends InviteRepository {

    /**
     * Sends the caller's map to editTopic and reports the reply as a BaseVo. The map must be
     * non-null and mutable, because the method writes into it.
     */
    public void requestForumPost(Map<String, String> map,final OnNetWorkListener callback) {

        // Written before signing so that the api key is part of the signed data. put replaces any
        // api value the caller already set, so a map holding api=x goes out with api=forum.topic,
        // and only the IApiService method tells these requests apart.
        map.put("api", "forum.topic");

        // editTopic receives only this string, so a key added to map after this line would not
        // reach the request body.
        String sign = createPostData(map);

        // A new service object is built for the fixed base URL on every call. subscribeWith
        // returns the observer it was given, here the result of addListener(callback), and
        // addDisposable keeps that object.
        addDisposable(HttpHelper.getInstance().createService("https://community-api.example/",IApiService.class).editTopic(sign).compose(RxSchedulers.ioToMain()).subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
            @Override
            protected void onPrepare() {
                super.onPrepare();
            }

            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                // A fresh Gson is used twice: first to serialize baseResponseVo to JSON, then to
                // parse that JSON as the target type.
                Gson gson = new Gson();
                // Gson copies fields by matching JSON names, so BaseVo gets only the fields it
                // declares, and a field missing from the reply stays at its Java default.
                BaseVo userVo = gson.fromJson(gson.toJson(baseResponseVo), new TypeToken<BaseVo>() {
                }.getType());
                // With a null callback the parsed result is dropped, but the request has still
                // been sent.
                if (null != callback) {
                    callback.onSuccess(userVo);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }.addListener(callback)));
    }

    /**
     * Same flow as requestForumPost, but it posts to releaseTopic. The callback again receives a
     * BaseVo.
     */
    public void requestForumReply(Map<String, String> map,final OnNetWorkListener callback) {

        map.put("api", "forum.topic");

        String sign = createPostData(map);

        addDisposable(HttpHelper.getInstance().createService("https://community-api.example/",IApiService.class).releaseTopic(sign).compose(RxSchedulers.ioToMain()).subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
            @Override
            protected void onPrepare() {
                super.onPrepare();
            }

            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                Gson gson = new Gson();
                BaseVo userVo = gson.fromJson(gson.toJson(baseResponseVo), new TypeToken<BaseVo>() {
                }.getType());
                if (null != callback) {
                    callback.onSuccess(userVo);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }.addListener(callback)));
    }

    //游戏详情
    public void requestForumGameDetail(Map<String, String> map,final OnNetWorkListener callback) {

        // As in every method here, the caller's map is changed in place, so reusing it for another
        // request carries this api value along.
        map.put("api", "forum.topic");

        String sign = createPostData(map);

        addDisposable(HttpHelper.getInstance().createService("https://community-api.example/",IApiService.class).topicGame(sign).compose(RxSchedulers.ioToMain()).subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
            @Override
            protected void onPrepare() {
                super.onPrepare();
            }

            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                Gson gson = new Gson();
                // The topicGame reply is read as ForumGameDetailVo.
                ForumGameDetailVo userVo = gson.fromJson(gson.toJson(baseResponseVo), new TypeToken<ForumGameDetailVo>() {
                }.getType());
                if (null != callback) {
                    callback.onSuccess(userVo);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }.addListener(callback)));
    }

    //话题详情
    public void requestForumDetail(Map<String, String> map,final OnNetWorkListener callback) {

        // The caller's map must already hold whatever topicDetail needs besides api, because this
        // method adds nothing else.
        map.put("api", "forum.topic");

        String sign = createPostData(map);

        addDisposable(HttpHelper.getInstance().createService("https://community-api.example/",IApiService.class).topicDetail(sign).compose(RxSchedulers.ioToMain()).subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
            @Override
            protected void onPrepare() {
                super.onPrepare();
            }

            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                Gson gson = new Gson();
                // The topicDetail reply is read as ForumDetailVo.
                ForumDetailVo userVo = gson.fromJson(gson.toJson(baseResponseVo), new TypeToken<ForumDetailVo>() {
                }.getType());
                if (null != callback) {
                    callback.onSuccess(userVo);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }.addListener(callback)));
    }

    /**
     * Posts to replayTopic and reports a BaseVo, so the callback sees only the base fields of the
     * reply.
     */
    public void requestForumTopicAction(Map<String, String> map,final OnNetWorkListener callback) {

        map.put("api", "forum.topic");

        String sign = createPostData(map);

        addDisposable(HttpHelper.getInstance().createService("https://community-api.example/",IApiService.class).replayTopic(sign).compose(RxSchedulers.ioToMain()).subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
            @Override
            protected void onPrepare() {
                super.onPrepare();
            }

            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                Gson gson = new Gson();
                BaseVo userVo = gson.fromJson(gson.toJson(baseResponseVo), new TypeToken<BaseVo>() {
                }.getType());
                if (null != callback) {
                    callback.onSuccess(userVo);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }.addListener(callback)));
    }

    //话题回复 点赞
    public void requestForumReplyLike(Map<String, String> map,final OnNetWorkListener callback) {

        // The same api value goes to likeReply; the endpoint alone selects the action.
        map.put("api", "forum.topic");

        String sign = createPostData(map);

        addDisposable(HttpHelper.getInstance().createService("https://community-api.example/",IApiService.class).likeReply(sign).compose(RxSchedulers.ioToMain()).subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
            @Override
            protected void onPrepare() {
                super.onPrepare();
            }

            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                Gson gson = new Gson();
                // The likeReply reply is read as ForumReplyTopLikeVo, the same model
                // requestForumReplyLikeList uses for likeTopic.
                ForumReplyTopLikeVo userVo = gson.fromJson(gson.toJson(baseResponseVo), new TypeToken<ForumReplyTopLikeVo>() {
                }.getType());
                if (null != callback) {
                    callback.onSuccess(userVo);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }.addListener(callback)));
    }

    /**
     * Posts to releaseReply and reports a BaseVo.
     */
    public void requestForumTopicBase(Map<String, String> map,final OnNetWorkListener callback) {

        map.put("api", "forum.topic");

        String sign = createPostData(map);

        addDisposable(HttpHelper.getInstance().createService("https://community-api.example/",IApiService.class).releaseReply(sign).compose(RxSchedulers.ioToMain()).subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
            @Override
            protected void onPrepare() {
                super.onPrepare();
            }

            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                Gson gson = new Gson();
                BaseVo userVo = gson.fromJson(gson.toJson(baseResponseVo), new TypeToken<BaseVo>() {
                }.getType());
                if (null != callback) {
                    callback.onSuccess(userVo);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }.addListener(callback)));
    }

    /**
     * Posts to reportReply and reads the reply as ForumCategoryVo, the model
     * requestForumCategoryList and getCategoryData also use.
     */
    public void requestForumCategory(Map<String, String> map,final OnNetWorkListener callback) {

        map.put("api", "forum.topic");

        String sign = createPostData(map);

        addDisposable(HttpHelper.getInstance().createService("https://community-api.example/",IApiService.class).reportReply(sign).compose(RxSchedulers.ioToMain()).subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
            @Override
            protected void onPrepare() {
                super.onPrepare();
            }

            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                Gson gson = new Gson();
                ForumCategoryVo userVo = gson.fromJson(gson.toJson(baseResponseVo), new TypeToken<ForumCategoryVo>() {
                }.getType());
                if (null != callback) {
                    callback.onSuccess(userVo);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }.addListener(callback)));
    }

    //显示回复
    public void requestForumReplyExplicit(Map<String, String> map,final OnNetWorkListener callback) {

        map.put("api", "forum.topic");

        // Signing happens after the api key is added, so the signature covers the caller's keys
        // plus api.
        String sign = createPostData(map);

        addDisposable(HttpHelper.getInstance().createService("https://community-api.example/",IApiService.class).listSubReplies(sign).compose(RxSchedulers.ioToMain()).subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
            @Override
            protected void onPrepare() {
                super.onPrepare();
            }

            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                Gson gson = new Gson();
                // The listSubReplies reply is read as ForumReplyTopExplicitVo.
                ForumReplyTopExplicitVo userVo = gson.fromJson(gson.toJson(baseResponseVo), new TypeToken<ForumReplyTopExplicitVo>() {
                }.getType());
                if (null != callback) {
                    callback.onSuccess(userVo);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }.addListener(callback)));
    }


    /**
     * Calls likeTopic and reads the reply as ForumReplyTopLikeVo.
     */
    public void requestForumReplyLikeList(Map<String, String> map,final OnNetWorkListener callback) {

        map.put("api", "forum.topic");

        String sign = createPostData(map);

        addDisposable(HttpHelper.getInstance().createService("https://community-api.example/",IApiService.class).likeTopic(sign).compose(RxSchedulers.ioToMain()).subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
            @Override
            protected void onPrepare() {
                super.onPrepare();
            }

            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                Gson gson = new Gson();
                ForumReplyTopLikeVo userVo = gson.fromJson(gson.toJson(baseResponseVo), new TypeToken<ForumReplyTopLikeVo>() {
                }.getType());
                if (null != callback) {
                    callback.onSuccess(userVo);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }.addListener(callback)));
    }

    //话题回复 列表
    public void requestForumReplyTop(Map<String, String> map,final OnNetWorkListener callback) {

        // The caller's keys pass through unchanged apart from api.
        map.put("api", "forum.topic");

        String sign = createPostData(map);

        addDisposable(HttpHelper.getInstance().createService("https://community-api.example/",IApiService.class).replyTopList(sign).compose(RxSchedulers.ioToMain()).subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
            @Override
            protected void onPrepare() {
                super.onPrepare();
            }

            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                Gson gson = new Gson();
                // The replyTopList reply is read as ForumReplyTopVo.
                ForumReplyTopVo userVo = gson.fromJson(gson.toJson(baseResponseVo), new TypeToken<ForumReplyTopVo>() {
                }.getType());
                if (null != callback) {
                    callback.onSuccess(userVo);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }.addListener(callback)));
    }

    /**
     * Calls reportTopic and reads the reply as ForumCategoryVo.
     */
    public void requestForumCategoryList(Map<String, String> map,final OnNetWorkListener callback) {

        map.put("api", "forum.topic");

        String sign = createPostData(map);

        addDisposable(HttpHelper.getInstance().createService("https://community-api.example/",IApiService.class).reportTopic(sign).compose(RxSchedulers.ioToMain()).subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
            @Override
            protected void onPrepare() {
                super.onPrepare();
            }

            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                Gson gson = new Gson();
                ForumCategoryVo userVo = gson.fromJson(gson.toJson(baseResponseVo), new TypeToken<ForumCategoryVo>() {
                }.getType());
                if (null != callback) {
                    callback.onSuccess(userVo);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }.addListener(callback)));
    }

    //话题上传图片接口
    public void uploadForumImage(String auth,  File uploadFile,final OnNetWorkListener callback) {

        // A new TreeMap holding only the api key; a TreeMap iterates its keys in sorted order, so
        // createPostData sees them in a fixed order.
        Map<String, String> map = new TreeMap<>();
        map.put("api", "forum.topic");

        // The signature covers just api=forum.topic. The auth text and the image are sent as
        // separate parts and are not part of the signed map.
        String sign = createPostData(map);

        // auth goes as a text/plain part, separate from the signed string.
        RequestBody user = RequestBody.create(MediaType.parse("text/plain"), auth);

        // The part is labelled image/jpeg whatever the file really holds. OkHttp reads the file's
        // bytes when the body is written, not here, so the file must still exist when the request
        // runs; uploadFile must be non-null, since its name is also read below.
        RequestBody file = RequestBody.create(MediaType.parse("image/jpeg"), uploadFile);
        // The server receives the image under the form field pic, with the local file name as its
        // filename.
        MultipartBody.Part pic = MultipartBody.Part.createFormData("pic", uploadFile.getName(), file);

        // uploadImage takes three arguments in order: the auth part, the signature string and the
        // image part.
        addDisposable(HttpHelper.getInstance().createService("https://community-api.example/",IApiService.class).uploadImage(user,sign,pic).compose(RxSchedulers.ioToMain()).subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
            @Override
            protected void onPrepare() {
                super.onPrepare();
            }

            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                Gson gson = new Gson();
                // The reply is read as ForumImageUploadVo.
                ForumImageUploadVo userVo = gson.fromJson(gson.toJson(baseResponseVo), new TypeToken<ForumImageUploadVo>() {
                }.getType());
                if (null != callback) {
                    callback.onSuccess(userVo);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }.addListener(callback)));
    }
    
    
    //获取话题分类
    public void getCategoryData(final OnNetWorkListener
                                        callback){

        // Needs no caller input: the request carries only the api key, so every call sends the
        // same signed data.
        Map<String, String> map = new TreeMap<>();
        map.put("api", "forum.topic");

        String sign = createPostData(map);

        // Calls topicCategory with that signature.
        addDisposable(HttpHelper.getInstance().createService("https://community-api.example/",IApiService.class).topicCategory(sign).compose(RxSchedulers.ioToMain()).subscribeWith(new RxSubscriber<BaseResponseVo>(map) {
            @Override
            protected void onPrepare() {
                super.onPrepare();
            }

            @Override
            public void onSuccess(BaseResponseVo baseResponseVo) {
                Gson gson = new Gson();
                // The topicCategory reply is read as ForumCategoryVo.
                ForumCategoryVo userVo = gson.fromJson(gson.toJson(baseResponseVo), new TypeToken<ForumCategoryVo>() {
                }.getType());
                if (null != callback) {
                    callback.onSuccess(userVo);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }.addListener(callback)));
    }

}

package com.quavizo.app.core.vm.game;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavizo.app.core.data.repository.game.GameRepository;
import com.quavizo.app.core.inner.OnNetWorkListener;
import com.quavizo.app.core.vm.BaseViewModel;

/** Games: rankings, new games, collections and reservations; one game's detail, cards and questions. */
public class GameViewModel extends BaseViewModel<GameRepository> {
    public GameViewModel(@NonNull Application application) {
        super(application);
    }

    public void getGameRankingList(int type, int page, int pageCount, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getGameRankingList(type, page, pageCount, listener);
        }
    }

    /** The new games with the coupons the user can draw. */
    public void getNewGameCouponList(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getNewGameCouponList(listener);
        }
    }

    public void drawCoupon(int couponId, int gameId, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.drawCoupon(couponId, gameId, listener);
        }
    }

    public void getNewGameTopList(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getNewGameTopList(listener);
        }
    }

    public void getGameCollection(int containerId, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getGameCollection(containerId, listener);
        }
    }

    public void getGameAppointmentList(int page, int pageCount, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getGameAppointmentList(page, pageCount, listener);
        }
    }

    public void getNewGameAppointmentGameList(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getNewGameAppointmentGameList(listener);
        }
    }

    public void toggleGameAppointment(int id, OnNetWorkListener listener) {
        gameAppointment(id, listener);
    }

    public void gameAppointment(int gameid, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.gameAppointment(gameid, listener);
        }
    }

    public void getGameInfo(int gameid, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getGameInfo(gameid, listener);
        }
    }

    public void getGameQuestions(int gameid, int page, int pageCount, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getGameQuestions(gameid, page, pageCount, listener);
        }
    }

    public void receiveCard(int cardid, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getCard("card_receive", cardid, listener);
        }
    }

    public void taoCard(int cardid, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getCard("card_tao", cardid, listener);
        }
    }

    public void getGameCouponList(int gameid, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getGameCouponList(gameid, listener);
        }
    }

    public void reportList(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.reportList(listener);
        }
    }

    public void submitGameApply(String name, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.submitGameApply(name, listener);
        }
    }

    /** The try-play trials. */
    public void getTryGameList(OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getTryGameList(listener);
        }
    }

    public void getTryGameTask(int tid, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getTryGameTask(tid, listener);
        }
    }

    public void getQuestionDetail(int qid, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.getQuestionDetail(qid, listener);
        }
    }

    public void answerQuestion(int qid, String content, OnNetWorkListener listener) {
        if (mRepository != null) {
            mRepository.answerQuestion(qid, content, listener);
        }
    }
}

package com.quavizo.app.network.statistics;

import android.util.Log;

import com.quavizo.app.config.URL;
import com.quavizo.app.core.data.repository.BaseRepository;

import java.util.Map;
import java.util.TreeMap;

import io.reactivex.schedulers.Schedulers;

/**
 * Reports click events (game type, event id, position in the list) to the API in the background; a report
 * that fails is logged and never reaches the screen.
 */
public class JiuYaoStatisticsApi extends BaseRepository {
    private static volatile JiuYaoStatisticsApi instance;

    public static JiuYaoStatisticsApi getInstance() {
        if (instance == null) {
            synchronized (JiuYaoStatisticsApi.class) {
                if (instance == null) {
                    instance = new JiuYaoStatisticsApi();
                }
            }
        }
        return instance;
    }

    public void reportEvent(int gameType, int eventId, int position) {
        Map<String, String> map = new TreeMap<>();
        map.put("api", "statistics_event");
        map.put("game_type", String.valueOf(gameType));
        map.put("event_id", String.valueOf(eventId));
        map.put("position", String.valueOf(position));
        addDisposable(apiService.requestData(URL.getApiUrl(map), createPostData(map))
                .subscribeOn(Schedulers.io())
                .subscribe(vo -> {
                }, e -> Log.w("JiuYaoStatisticsApi", "event " + eventId + " not reported", e)));
    }

    public void reportEvent(int gameType, int eventId) {
        reportEvent(gameType, eventId, 0);
    }

    public void report(int gameType, int eventId) {
        reportEvent(gameType, eventId, 0);
    }

    public void recordEvent(int gameType, int eventId, int position) {
        reportEvent(gameType, eventId, position);
    }

    public void reportWithPosition(int gameType, int eventId, int position) {
        reportEvent(gameType, eventId, position);
    }

    public void reportGameEvent(int gameType, int eventId, int position) {
        reportEvent(gameType, eventId, position);
    }
}

package com.calvitia.sdk.client.hook.service.network_score;

import android.net.INetworkScoreCache;
import android.net.INetworkScoreService;
import android.net.NetworkKey;
import android.net.NetworkScorerAppData;
import android.net.ScoredNetwork;
import android.os.RemoteException;

import com.calvitia.sdk.u406u4c0u4cf.IntentSender;

import java.util.Collections;
import java.util.List;

public class NetworkScoreStub extends IntentSender {
    private static int cursor;
    private static int seed = 1;
    public NetworkScoreStub(Object obj) {
        super(obj);
    }

    @Override
    protected void onBindMethods() {
        int i = seed + 79;
        cursor = i % 128;
        int iParity = i % 2;
    }

    public static class MyNetworkScoreService extends INetworkScoreService.Stub {
        private static int cursor;
        private static int seed = 1;

        @Override
        public void disableScoring() throws RemoteException {
            int i = cursor + 89;
            seed = i % 128;
            int iParity = i % 2;
        }

        @Override
        public boolean setActiveScorer(String str) throws RemoteException {
            int i = seed + 119;
            cursor = i % 128;
            int iParity = i % 2;
            int j = seed + 117;
            cursor = j % 128;
            if ((j % 2 != 0 ? 'b' : 6) != 'b') {
                return true;
            }
            try {
                int quotient = 95 / 0;
                return true;
            } catch (Throwable th) {
                throw th;
            }
        }

        @Override
        public String getActiveScorerPackage() throws RemoteException {
            int i = cursor + 51;
            seed = i % 128;
            int iParity = i % 2;
            int j = seed + 103;
            cursor = j % 128;
            int jParity = j % 2;
            return null;
        }

        @Override
        public NetworkScorerAppData getActiveScorer() throws RemoteException {
            int i = seed + 35;
            cursor = i % 128;
            if ((i % 2 != 0 ? (char) 24 : '[') != '[') {
                try {
                    int quotient = 92 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return null;
        }

        @Override
        public List<NetworkScorerAppData> getAllValidScorers() throws RemoteException {
            int i = seed + 79;
            cursor = i % 128;
            if ((i % 2 != 0 ? ';' : 'K') == 'K') {
                return Collections.emptyList();
            }
            List<NetworkScorerAppData> emptyList = Collections.emptyList();
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        @Override
        public void registerNetworkScoreCache(int i, INetworkScoreCache cache, int j) throws RemoteException {
            int k = cursor + 57;
            seed = k % 128;
            int kParity = k % 2;
        }

        @Override
        public void unregisterNetworkScoreCache(int i, INetworkScoreCache cache) throws RemoteException {
            int j = cursor + 31;
            seed = j % 128;
            int jParity = j % 2;
        }

        @Override
        public boolean requestScores(NetworkKey[] networkKeyArr) throws RemoteException {
            int i = seed + 31;
            cursor = i % 128;
            int iParity = i % 2;
            int j = cursor + 23;
            seed = j % 128;
            int jParity = j % 2;
            return false;
        }

        @Override
        public boolean isCallerActiveScorer(int i) throws RemoteException {
            int j = seed + 29;
            cursor = j % 128;
            int jParity = j % 2;
            int k = seed + 115;
            cursor = k % 128;
            if ((k % 2 != 0 ? 'Y' : '\t') != 'Y') {
                return false;
            }
            try {
                int quotient = 49 / 0;
                return false;
            } catch (Throwable th) {
                throw th;
            }
        }

        @Override
        public boolean updateScores(ScoredNetwork[] scoredNetworks) throws RemoteException {
            int current = cursor;
            int i = current + 21;
            seed = i % 128;
            int iParity = i % 2;
            int j = current + 107;
            seed = j % 128;
            if ((j % 2 == 0 ? (char) 26 : 'A') != 'A') {
                try {
                    int quotient = 23 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return true;
        }

        @Override
        public boolean clearScores() throws RemoteException {
            int i = cursor + 3;
            seed = i % 128;
            boolean odd = true ^ (i % 2 == 0);
            int j = i + 9;
            cursor = j % 128;
            int jParity = j % 2;
            return odd;
        }
    }
}

/*
 * Runs as a bound Android service whose binder is a notification-listener stub, and passes each
 * callback arriving on that stub to the listener binders that
 * VirtualNotificationManagerService.getDefault().getAllListeners() returns at the moment of the
 * call. onCreate builds the stub and onBind hands out its binder, so a bind yields a binder only
 * after onCreate succeeded; otherwise onBind returns null. Each callback takes a fresh iterator
 * and sends every raw IBinder through tell. Three callbacks without @Override reach the listeners
 * by method name through RefHelper.callMethod. Static counters, kept between 0 and 127 by % 128,
 * are read and written on most paths and are shared by every instance.
 */
package com.calvitia.sdk.proxy;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.UserHandle;
import android.service.notification.INotificationListener;
import android.service.notification.IStatusBarNotificationHolder;
import android.service.notification.NotificationRankingUpdate;
import android.service.notification.NotificationStats;

import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.server.virtualservice.notification.VirtualNotificationManagerService;

import java.util.Iterator;
import java.util.List;

public class NotificationServiceStub extends Service {

    /**
     * Built once in onCreate and only read afterwards; stays null when construction throws, which
     * makes onBind return null.
     */
    private INotificationListener listener;

    /**
     * Shared by every instance of the service; each write takes a sum modulo 128, so both stay
     * between 0 and 127, and onCreate, onBind and onDestroy each read one of the pair and write
     * the other.
     */
    private static int rotationSeed = 0;
    private static int rotationState = 1;

    @Override
    public void onCreate() {
        // The superclass call comes first, ahead of building the stub.
        super.onCreate();
        try {
            // If construction throws, the error is printed and onCreate returns before the counter
            // update, leaving listener null so later binds get no binder.
            listener = new MyNotificationListener();
        } catch (Throwable t) {
            t.printStackTrace();
            return;
        }
        // Worked example: with rotationState still at its initial 1, seed is 58 and rotationSeed
        // becomes 58.
        int seed = rotationState + 57;
        rotationSeed = seed % 128;
        int parity = seed % 2;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The field is read once into a local, so the null check and the asBinder call see the
        // same reference.
        INotificationListener current = this.listener;
        // This branch is taken only when a stub exists: the ternary yields 12 for a non-null
        // listener, and 12 differs from 94.
        if ((current == null ? 94 : 12) != 94) {
            IBinder binder = current.asBinder();
            int seed = rotationState + 105;
            rotationSeed = seed % 128;
            // With rotationState at 1 the seed is 106, which is even, so the ternary gives 46 and
            // the stub's binder is returned.
            if ((seed % 2 != 0 ? 30 : 46) != 30) {
                return binder;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // No stub was built, so the bind yields no binder; the counter still advances from
        // rotationSeed, e.g. 58 + 7 = 65 gives rotationState 65.
        int seed = rotationSeed + 7;
        rotationState = seed % 128;
        int parity = seed % 2;
        return null;
    }

    @Override
    public void onDestroy() {
        // The parity is taken from rotationSeed before the superclass teardown runs; e.g. after a
        // bind left rotationSeed at 106, the seed is 213, odd, so evenRound is 0.
        int seed = rotationSeed + 107;
        rotationState = seed % 128;
        int evenRound = seed % 2 == 0 ? 1 : 0;
        super.onDestroy();
        if (evenRound != 0) {
            try {
                int quotient = 70 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /** One callback, made on one listener. */
    private interface ListenerCall {
        /**
         * Declared to throw Exception so that the lambdas may wrap both AIDL calls throwing
         * RemoteException and the reflective RefHelper calls, with tell catching whatever they
         * raise.
         */
        void call(INotificationListener listener) throws Exception;
    }

    /**
     * Makes the call on the listener, its raw binder wrapped with asInterface for this call only.
     * A RemoteException or any other exception that the listener throws is printed, not passed on.
     */
    private static void tell(IBinder listener, ListenerCall call) {
        try {
            // asInterface turns the IBinder from getAllListeners into a callable proxy, or returns
            // the local object when the binder lives in this process.
            call.call(INotificationListener.Stub.asInterface(listener));
        } catch (Exception e) {
            // Catching Exception, not Throwable, means an Error raised inside the call still
            // propagates and ends the loop in the calling callback.
            e.printStackTrace();
        }
    }

    /**
     * Forwards every callback to all listeners registered with the virtual notification manager.
     */
    public class MyNotificationListener extends INotificationListener.Stub {
        /**
         * Static counters of the stub, updated modulo 128 like the outer pair and stepped at
         * entry, per listener and on exit by most callbacks; they hold no listener data.
         */
        private static int callSeed;
        private static int callState = 1;

        @Override
        public void onActionClicked(String sbnKey, Notification.Action action, int i) throws RemoteException {
            int entrySeed = callSeed + 41;
            callState = entrySeed % 128;
            int entryParity = entrySeed % 2;
            // The listener collection is fetched per callback, so a listener registered with the
            // virtual service between two callbacks receives only the later one.
            Iterator<IBinder> it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            // Worked example: with callSeed at 0, loopSeed is 49 and callState becomes 49 before
            // the first hasNext check; after each dispatch loopSeed is recomputed as callSeed +
            // 113.
            int loopSeed = callSeed + 49;
            while (true) {
                callState = loopSeed % 128;
                int loopParity = loopSeed % 2;
                if (it.hasNext()) {
                    // What one listener throws is printed by tell, so the listeners after it in
                    // the iteration are still called.
                    tell(it.next(), listener -> listener.onActionClicked(sbnKey, action, i));
                    loopSeed = callSeed + 113;
                    continue;
                }
                // Reached once the iterator is exhausted, including straight away when no listener
                // is registered; an odd exitSeed returns normally.
                int exitSeed = callSeed + 7;
                callState = exitSeed % 128;
                if (exitSeed % 2 != 0) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        @Override
        public void onAllowedAdjustmentsChanged() throws RemoteException {
            // Nothing is done before the loop, so with no registered listeners the call returns
            // without touching either counter.
            Iterator<IBinder> it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            while (it.hasNext()) {
                int loopSeed = callSeed + 5;
                callState = loopSeed % 128;
                int loopParity = loopSeed % 2;
                tell(it.next(), listener -> listener.onAllowedAdjustmentsChanged());
                // callSeed is rebuilt from callState after each dispatch, e.g. callSeed 0 gives
                // callState 5 and then callSeed 6.
                int afterSeed = callState + 1;
                callSeed = afterSeed % 128;
                int afterParity = afterSeed % 2;
            }
        }

        @Override
        public void onInterruptionFilterChanged(int i) throws RemoteException {
            int entrySeed = callState + 107;
            callSeed = entrySeed % 128;
            int entryParity = entrySeed % 2;
            Iterator<IBinder> it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            // The ternary maps hasNext to 37 or 34, so the loop runs exactly while listeners
            // remain, passing the filter value i unchanged to each.
            while ((it.hasNext() ? 37 : 34) != 34) {
                int loopSeed = callSeed + 91;
                callState = loopSeed % 128;
                int loopParity = loopSeed % 2;
                tell(it.next(), listener -> listener.onInterruptionFilterChanged(i));
            }
            int exitSeed = callSeed + 55;
            callState = exitSeed % 128;
            if ((exitSeed % 2 == 0 ? 69 : 54) != 54) {
                try {
                    int quotient = 66 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        @Override
        public void onListenerConnected(NotificationRankingUpdate update) throws RemoteException {
            int entrySeed = callState + 125;
            callSeed = entrySeed % 128;
            Iterator<IBinder> it;
            // With callState at 1, entrySeed is 126, even, so the ternary yields 52 and the else
            // branch runs.
            if ((entrySeed % 2 != 0 ? 9 : 52) != 52) {
                VirtualNotificationManagerService.getDefault().onListenerConnected(update);
                it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
                try {
                    int quotient = 16 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                // The virtual service is told about the connection before any listener is, so it
                // processes the ranking update first and the listener list is read only
                // afterwards.
                VirtualNotificationManagerService.getDefault().onListenerConnected(update);
                it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            }
            // The same update object the service just received is then handed to each listener in
            // turn.
            while ((it.hasNext() ? 0 : 1) != 1) {
                int loopSeed = callState + 111;
                callSeed = loopSeed % 128;
                int loopParity = loopSeed % 2;
                tell(it.next(), listener -> listener.onListenerConnected(update));
            }
        }

        @Override
        public void onListenerHintsChanged(int hints) throws RemoteException {
            int entrySeed = callState + 3;
            callSeed = entrySeed % 128;
            // With callState at 1, entrySeed is 4, even, giving 1, which differs from 0, so the
            // forwarding branch is taken.
            if ((entrySeed % 2 != 0 ? 0 : 1) != 0) {
                Iterator<IBinder> it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
                // 34 marks a remaining listener and 49 ends the loop, after which the method
                // returns.
                while ((it.hasNext() ? 34 : 49) == 34) {
                    int loopSeed = callSeed + 7;
                    callState = loopSeed % 128;
                    int loopParity = loopSeed % 2;
                    tell(it.next(), listener -> listener.onListenerHintsChanged(hints));
                }
                return;
            }
            VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public void onNotificationChannelGroupModification(String pkgName, UserHandle user, NotificationChannelGroup group, int modificationType) throws RemoteException {
            Iterator<IBinder> it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            while (true) {
                // The loop exits by return as soon as hasNext maps to 26, so an empty listener
                // list returns before any counter is touched.
                if ((it.hasNext() ? 11 : 26) != 11) {
                    return;
                }
                int loopSeed = callState + 101;
                callSeed = loopSeed % 128;
                if ((loopSeed % 2 != 0 ? 1 : 0) != 1) {
                    // All four arguments, modificationType included, go unchanged to each
                    // listener.
                    tell(it.next(), listener -> listener.onNotificationChannelGroupModification(pkgName, user, group, modificationType));
                    int afterSeed = callState + 103;
                    callSeed = afterSeed % 128;
                    int afterParity = afterSeed % 2;
                    continue;
                }
                tell(it.next(), listener -> listener.onNotificationChannelGroupModification(pkgName, user, group, modificationType));
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        @Override
        public void onNotificationChannelModification(String pkgName, UserHandle user, NotificationChannel channel, int modificationType) throws RemoteException {
            Iterator<IBinder> it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            // The counters step twice per listener: with callState 1, loopSeed 34 sets callSeed
            // 34, then afterSeed 64 sets callSeed 64 once the dispatch is done.
            while ((it.hasNext() ? 98 : 70) != 70) {
                int loopSeed = callState + 33;
                callSeed = loopSeed % 128;
                int loopParity = loopSeed % 2;
                tell(it.next(), listener -> listener.onNotificationChannelModification(pkgName, user, channel, modificationType));
                int afterSeed = callState + 63;
                callSeed = afterSeed % 128;
                int afterParity = afterSeed % 2;
            }
        }

        @Override
        public void onNotificationClicked(String key) throws RemoteException {
            int entrySeed = callState + 109;
            callSeed = entrySeed % 128;
            int entryParity = entrySeed % 2;
            // With callState at 1, entrySeed 110 sets callSeed 110, and loopSeed 171 sets
            // callState 43 before the loop starts.
            Iterator<IBinder> it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            int loopSeed = callSeed + 61;
            callState = loopSeed % 128;
            while (true) {
                int loopParity = loopSeed % 2;
                // 0 from the ternary means another listener exists; any other value returns.
                if ((it.hasNext() ? 0 : 1) != 0) {
                    return;
                }
                int dispatchSeed = callSeed + 9;
                callState = dispatchSeed % 128;
                int dispatchParity = dispatchSeed % 2;
                tell(it.next(), listener -> listener.onNotificationClicked(key));
                loopSeed = callState + 27;
                callSeed = loopSeed % 128;
            }
        }

        @Override
        public void onNotificationDirectReply(String key) throws RemoteException {
            int entrySeed = callState + 111;
            callSeed = entrySeed % 128;
            int entryParity = entrySeed % 2;
            Iterator<IBinder> it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            while (true) {
                boolean hasNext = it.hasNext();
                int evenRound = 0;
                // An exhausted or empty iterator returns here before any dispatch.
                if ((hasNext ? 0 : 1) == 1) {
                    return;
                }
                int loopSeed = callSeed + 91;
                callState = loopSeed % 128;
                // evenRound is reset to 0 on each pass, so its value reflects only this pass's
                // loopSeed.
                if (loopSeed % 2 == 0) {
                    evenRound = 1;
                }
                if (evenRound == 0) {
                    tell(it.next(), listener -> listener.onNotificationDirectReply(key));
                    continue;
                }
                tell(it.next(), listener -> listener.onNotificationDirectReply(key));
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        /**
         * Invoked by name through RefHelper.callMethod rather than on the interface, so this
         * compiles whether or not the INotificationListener in use declares
         * onNotificationEnqueued.
         */
        public void onNotificationEnqueued(IStatusBarNotificationHolder notificationHolder) throws RemoteException {
            int entrySeed = callSeed + 93;
            callState = entrySeed % 128;
            // With callSeed at 0, entrySeed is 93, odd, so the forwarding branch runs and
            // callState becomes 93.
            if (entrySeed % 2 != 0) {
                Iterator<IBinder> it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
                while (true) {
                    if ((it.hasNext() ? 1 : 0) != 1) {
                        return;
                    }
                    int loopSeed = callSeed + 51;
                    callState = loopSeed % 128;
                    if ((loopSeed % 2 == 0 ? 44 : 95) != 44) {
                        // The same holder object is given to every listener in the loop.
                        tell(it.next(), listener -> RefHelper.callMethod(listener, "onNotificationEnqueued", notificationHolder));
                        continue;
                    }
                    tell(it.next(), listener -> RefHelper.callMethod(listener, "onNotificationEnqueued", notificationHolder));
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Two-argument form, also reached by name through RefHelper; the three-argument overload
         * further down calls the listener interface directly.
         */
        public void onNotificationEnqueuedWithChannel(IStatusBarNotificationHolder notificationHolder, NotificationChannel channel) throws RemoteException {
            int entrySeed = callState + 89;
            callSeed = entrySeed % 128;
            // The forwarding branch needs an even entrySeed, e.g. callState 1 gives 90.
            if (entrySeed % 2 == 0) {
                Iterator<IBinder> it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
                while ((it.hasNext() ? 0 : 1) != 1) {
                    int loopSeed = callState + 55;
                    callSeed = loopSeed % 128;
                    if (loopSeed % 2 == 0) {
                        tell(it.next(), listener -> RefHelper.callMethod(listener, "onNotificationEnqueuedWithChannel", notificationHolder, channel));
                        int afterSeed = callState + 15;
                        callSeed = afterSeed % 128;
                        int afterParity = afterSeed % 2;
                        continue;
                    }
                    tell(it.next(), listener -> RefHelper.callMethod(listener, "onNotificationEnqueuedWithChannel", notificationHolder, channel));
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return;
            }
            VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public void onNotificationExpansionChanged(String key, boolean isUserAction, boolean isExpanded) throws RemoteException {
            int entrySeed = callSeed + 55;
            callState = entrySeed % 128;
            Iterator<IBinder> it;
            // With callSeed at 0, entrySeed is 55, odd, so the ternary yields 1 and the else
            // branch fetches the iterator.
            if ((entrySeed % 2 == 0 ? 0 : 1) != 1) {
                it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
                try {
                    int quotient = 11 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            }
            while ((it.hasNext() ? 23 : 38) != 38) {
                tell(it.next(), listener -> listener.onNotificationExpansionChanged(key, isUserAction, isExpanded));
            }
            // This counter step runs after the loop even when no listener was registered.
            int exitSeed = callSeed + 73;
            callState = exitSeed % 128;
            int exitParity = exitSeed % 2;
        }

        @Override
        public void onNotificationFeedbackReceived(String key, NotificationRankingUpdate update, Bundle stats) throws RemoteException {
            int entrySeed = callSeed + 27;
            callState = entrySeed % 128;
            // callSeed 0 gives entrySeed 27, odd, so the ternary yields 1 and the forwarding
            // branch runs.
            if ((entrySeed % 2 == 0 ? 0 : 1) == 1) {
                Iterator<IBinder> it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
                while (it.hasNext()) {
                    int loopSeed = callState + 53;
                    callSeed = loopSeed % 128;
                    if ((loopSeed % 2 != 0 ? 9 : 70) != 9) {
                        // The key, ranking update and stats Bundle are the same objects for every
                        // listener in the loop.
                        tell(it.next(), listener -> listener.onNotificationFeedbackReceived(key, update, stats));
                        continue;
                    }
                    tell(it.next(), listener -> listener.onNotificationFeedbackReceived(key, update, stats));
                    try {
                        int quotient = 84 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int exitSeed = callSeed + 45;
                callState = exitSeed % 128;
                int exitParity = exitSeed % 2;
                return;
            }
            VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public void onNotificationPosted(IStatusBarNotificationHolder notificationHolder, NotificationRankingUpdate update) throws RemoteException {
            int entrySeed = callState + 37;
            callSeed = entrySeed % 128;
            // The forwarding branch needs an even entrySeed, e.g. callState 1 gives 38.
            if (entrySeed % 2 == 0) {
                Iterator<IBinder> it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
                while (true) {
                    // The ternary gives 62 once no listener remains; the counters step once more
                    // before returning.
                    if ((it.hasNext() ? 56 : 62) != 56) {
                        int exitSeed = callSeed + 25;
                        callState = exitSeed % 128;
                        int exitParity = exitSeed % 2;
                        return;
                    }
                    int loopSeed = callSeed + 73;
                    callState = loopSeed % 128;
                    if ((loopSeed % 2 == 0 ? 1 : 0) != 1) {
                        // The holder and the ranking update go to each listener as received, so
                        // every listener is given the same ranking.
                        tell(it.next(), listener -> listener.onNotificationPosted(notificationHolder, update));
                        continue;
                    }
                    tell(it.next(), listener -> listener.onNotificationPosted(notificationHolder, update));
                    try {
                        int quotient = 7 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public void onNotificationRankingUpdate(NotificationRankingUpdate update) throws RemoteException {
            int entrySeed = callSeed + 103;
            callState = entrySeed % 128;
            Iterator<IBinder> it;
            // callSeed 0 gives entrySeed 103, odd, so the else branch fetches the iterator.
            if (entrySeed % 2 == 0) {
                it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
                try {
                    int quotient = 41 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            }
            // loopSeed is set once before the loop and then recomputed from callState after each
            // dispatch.
            int loopSeed = callSeed + 1;
            callState = loopSeed % 128;
            while (true) {
                int loopParity = loopSeed % 2;
                if ((it.hasNext() ? 0 : 1) != 0) {
                    return;
                }
                tell(it.next(), listener -> listener.onNotificationRankingUpdate(update));
                loopSeed = callState + 45;
                callSeed = loopSeed % 128;
            }
        }

        @Override
        public void onNotificationRemoved(IStatusBarNotificationHolder notificationHolder, NotificationRankingUpdate update, NotificationStats stats, int reason) throws RemoteException {
            // Four-argument removal carrying NotificationStats, called directly on the interface;
            // the three-argument form below goes through RefHelper.
            Iterator<IBinder> it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            int entrySeed = callSeed + 13;
            callState = entrySeed % 128;
            int entryParity = entrySeed % 2;
            // 62 means a listener remains; 15 ends the loop.
            while ((it.hasNext() ? 62 : 15) != 15) {
                int loopSeed = callState + 97;
                callSeed = loopSeed % 128;
                if (loopSeed % 2 == 0) {
                    tell(it.next(), listener -> listener.onNotificationRemoved(notificationHolder, update, stats, reason));
                    continue;
                }
                tell(it.next(), listener -> listener.onNotificationRemoved(notificationHolder, update, stats, reason));
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // With callSeed 0 and no listeners, callState becomes 13 and exitSeed 34, even, so the
            // call returns.
            int exitSeed = callState + 21;
            callSeed = exitSeed % 128;
            if (exitSeed % 2 == 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public void onNotificationSnoozedUntilContext(IStatusBarNotificationHolder notificationHolder, String snoozeCriterionId) throws RemoteException {
            int entrySeed = callSeed + 63;
            callState = entrySeed % 128;
            // callSeed 0 gives entrySeed 63, odd, so the ternary yields 55 and the forwarding
            // branch runs.
            if ((entrySeed % 2 == 0 ? 67 : 55) != 67) {
                Iterator<IBinder> it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
                while ((it.hasNext() ? 0 : 1) != 1) {
                    int loopSeed = callState + 35;
                    callSeed = loopSeed % 128;
                    if (loopSeed % 2 == 0) {
                        // snoozeCriterionId is passed unchanged, so each listener gets the same
                        // criterion with the same holder.
                        tell(it.next(), listener -> listener.onNotificationSnoozedUntilContext(notificationHolder, snoozeCriterionId));
                        int afterSeed = callSeed + 99;
                        callState = afterSeed % 128;
                        int afterParity = afterSeed % 2;
                        continue;
                    }
                    tell(it.next(), listener -> listener.onNotificationSnoozedUntilContext(notificationHolder, snoozeCriterionId));
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return;
            }
            VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public void onNotificationVisibilityChanged(String key, boolean isVisible) throws RemoteException {
            int entrySeed = callSeed + 87;
            callState = entrySeed % 128;
            int entryParity = entrySeed % 2;
            Iterator<IBinder> it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            // One pass per listener; with callSeed 0 the first pass sets callState 19 and then
            // callSeed 50.
            while ((it.hasNext() ? 1 : 0) == 1) {
                int loopSeed = callSeed + 19;
                callState = loopSeed % 128;
                int loopParity = loopSeed % 2;
                tell(it.next(), listener -> listener.onNotificationVisibilityChanged(key, isVisible));
                int afterSeed = callState + 31;
                callSeed = afterSeed % 128;
                int afterParity = afterSeed % 2;
            }
        }

        @Override
        public void onNotificationsSeen(List<String> list) throws RemoteException {
            int entrySeed = callSeed + 103;
            callState = entrySeed % 128;
            Iterator<IBinder> it;
            // callSeed 0 gives entrySeed 103, odd, so the ternary yields 1 and the first branch
            // fetches the iterator.
            if ((entrySeed % 2 == 0 ? 0 : 1) != 0) {
                it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            } else {
                it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
                try {
                    int quotient = 26 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            while ((it.hasNext() ? 42 : 92) == 42) {
                // The whole list of keys goes to each listener in a single call rather than one
                // key at a time.
                tell(it.next(), listener -> listener.onNotificationsSeen(list));
                int afterSeed = callSeed + 59;
                callState = afterSeed % 128;
                int afterParity = afterSeed % 2;
            }
        }

        @Override
        public void onPanelHidden() throws RemoteException {
            int entrySeed = callSeed + 97;
            callState = entrySeed % 128;
            // callSeed 0 gives entrySeed 97, odd, so the ternary yields 72 and the forwarding
            // branch runs.
            if ((entrySeed % 2 == 0 ? 31 : 72) == 72) {
                Iterator<IBinder> it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
                while ((it.hasNext() ? 1 : 0) != 0) {
                    int loopSeed = callSeed + 83;
                    callState = loopSeed % 128;
                    int loopParity = loopSeed % 2;
                    tell(it.next(), listener -> listener.onPanelHidden());
                    int afterSeed = callSeed + 15;
                    callState = afterSeed % 128;
                    int afterParity = afterSeed % 2;
                }
                return;
            }
            VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public void onPanelRevealed(int items) throws RemoteException {
            int entrySeed = callSeed + 75;
            callState = entrySeed % 128;
            int entryParity = entrySeed % 2;
            Iterator<IBinder> it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            while (true) {
                boolean hasNext = it.hasNext();
                int oddRound = 0;
                // The return comes before the loop counters, so an empty list leaves callSeed as
                // it was after the entry step.
                if ((hasNext ? 0 : 1) == 1) {
                    return;
                }
                int loopSeed = callSeed + 113;
                callState = loopSeed % 128;
                // oddRound starts at 0 on each pass and is set only for an odd loopSeed, e.g.
                // callSeed 0 gives 113, so the dispatch-and-continue path runs.
                if (loopSeed % 2 != 0) {
                    oddRound = 1;
                }
                if (oddRound == 1) {
                    tell(it.next(), listener -> listener.onPanelRevealed(items));
                    int afterSeed = callState + 101;
                    callSeed = afterSeed % 128;
                    int afterParity = afterSeed % 2;
                    continue;
                }
                tell(it.next(), listener -> listener.onPanelRevealed(items));
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        @Override
        public void onStatusBarIconsBehaviorChanged(boolean hideIcons) throws RemoteException {
            int entrySeed = callState + 125;
            callSeed = entrySeed % 128;
            int entryParity = entrySeed % 2;
            Iterator<IBinder> it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            // Runs while listeners remain; with callState 1 the first loopSeed is 10, even, so the
            // ternary yields 83 and the plain dispatch below runs.
            while ((it.hasNext() ? 0 : 1) != 1) {
                int loopSeed = callState + 9;
                callSeed = loopSeed % 128;
                if ((loopSeed % 2 != 0 ? 73 : 83) != 83) {
                    tell(it.next(), listener -> listener.onStatusBarIconsBehaviorChanged(hideIcons));
                    try {
                        int quotient = 96 / 0;
                        continue;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                tell(it.next(), listener -> listener.onStatusBarIconsBehaviorChanged(hideIcons));
            }
        }

        @Override
        public void onSuggestedReplySent(String key, CharSequence reply, int source) throws RemoteException {
            int entrySeed = callState + 41;
            callSeed = entrySeed % 128;
            int entryParity = entrySeed % 2;
            Iterator<IBinder> it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            // With callState 1, entrySeed 42 sets callSeed 42, then startSeed 117 sets callState
            // 117 before any listener is called.
            int startSeed = callSeed + 75;
            callState = startSeed % 128;
            int startParity = startSeed % 2;
            while ((it.hasNext() ? 57 : 80) != 80) {
                int loopSeed = callState + 83;
                callSeed = loopSeed % 128;
                int loopParity = loopSeed % 2;
                // key, reply and source are forwarded unchanged to each listener.
                tell(it.next(), listener -> listener.onSuggestedReplySent(key, reply, source));
            }
        }

        /**
         * Three-argument removal without stats, dispatched by name through RefHelper; the
         * four-argument form above calls the interface directly.
         */
        public void onNotificationRemoved(IStatusBarNotificationHolder notificationHolder, NotificationRankingUpdate update, int reason) throws RemoteException {
            int entrySeed = callSeed + 123;
            callState = entrySeed % 128;
            // callSeed 0 gives entrySeed 123, odd, so the ternary yields 72, which differs from 3,
            // and the forwarding branch runs.
            if ((entrySeed % 2 == 0 ? 3 : 72) != 3) {
                Iterator<IBinder> it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
                while (true) {
                    // On exhaustion exitSeed decides how the call ends; e.g. callSeed 0 on an
                    // empty list gives 93, odd, which returns normally.
                    if ((it.hasNext() ? 89 : 3) != 89) {
                        int exitSeed = callSeed + 93;
                        callState = exitSeed % 128;
                        if ((exitSeed % 2 == 0 ? 0 : 1) != 0) {
                            return;
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    int loopSeed = callState + 57;
                    callSeed = loopSeed % 128;
                    int loopParity = loopSeed % 2;
                    tell(it.next(), listener -> RefHelper.callMethod(listener, "onNotificationRemoved", notificationHolder, update, reason));
                }
            }
            VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public void onNotificationEnqueuedWithChannel(IStatusBarNotificationHolder notificationHolder, NotificationChannel channel, NotificationRankingUpdate update) throws RemoteException {
            int entrySeed = callSeed + 67;
            callState = entrySeed % 128;
            Iterator<IBinder> it;
            // callSeed 0 gives entrySeed 67, odd, so the ternary yields 84 and the else branch
            // fetches the iterator.
            if ((entrySeed % 2 == 0 ? 31 : 84) != 84) {
                it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
                try {
                    int quotient = 4 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                it = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            }
            // The counters step once before the loop; with callState 67 that is afterSeed 90 and
            // callSeed 90.
            int afterSeed = callState + 23;
            callSeed = afterSeed % 128;
            int afterParity = afterSeed % 2;
            // 94 means a listener remains; the channel and ranking update reach each listener
            // alongside the holder.
            while ((it.hasNext() ? 94 : 81) == 94) {
                tell(it.next(), listener -> listener.onNotificationEnqueuedWithChannel(notificationHolder, channel, update));
            }
        }
    }

}

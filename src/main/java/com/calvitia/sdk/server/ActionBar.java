/*
 * Server-side ContentProvider delegate. initProvider sets up HostContext, starts
 * ServerGuardService (retrying from the main handler after 1500 ms if the start throws) and then
 * calls killAllAppProcess on the server stub. invokeCall matches callMethod against two decoded
 * names. One attaches a host binder taken from the extras and replies with the
 * ServerInterfaceStubImpl binder; the other replies with a binder that forwards events to
 * ServerEventDispatcher. The static counters flowState and flowCounter are shared by every method,
 * kept in 0..127 by mod 128, and their parity picks branches.
 */
package com.calvitia.sdk.server;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.event.IBinderEventCallback;
import com.calvitia.sdk.internal.HostApplicationThreadHolder;
import com.calvitia.sdk.u406u4c0u4cf.SharedElementCallback;
import com.calvitia.sdk.logger.AppLogger;

/**
 * ContentProvider 回调实现
 */
class ActionBar implements ProviderDelegate {

    private static final int FLOW_STEP = 1;
    /**
     * xorKey is passed to SharedElementCallback.permuteChars and multiplied into every decoded
     * char, so changing it changes every string decodeString produces.
     */
    public static long xorKey = -8691428705524829477L;
    /**
     * flowState starts at 0 and flowCounter at 1. For example, initProvider with flowState 0 sets
     * flowCounter to 109, then flowState to (109+25)%128 = 6.
     */
    private static int flowState;
    private static int flowCounter = 1;
    /**
     * The binder handed out by invokeCall's second branch. Each received event is passed on with
     * its type and extras to ServerEventDispatcher.dispatchEvent, on the binder thread that
     * received it.
     */
    private final IBinderEventCallback.Stub eventCallback = new IBinderEventCallback.Stub() {
        private static int eventState;
        private static int eventCounter = 1;
        @Override
        public void onReceivedEvent(int eventType, Bundle extras) throws RemoteException {
            // eventCounter starts at 1, so the first event gives eventState (1+89)%128 = 90.
            // Dispatch happens before the parity test.
            eventState = (eventCounter + 89) % 128;
            boolean invalid = eventState % 2 != 0;
            ServerEventDispatcher.dispatchEvent(eventType, extras);
            if (invalid) {
                throw null;
            }
            eventCounter = (eventState + 1) % 128;
        }
    };

    @Override
    public boolean initProvider(ContentProvider provider) {
        flowCounter = (flowState + 109) % 128;
        Context context = provider.getContext();
        HostContext.init(context);
        // The start begins at retryCount 0. A failed start is retried later from the main handler,
        // so provider creation is not held up.
        startServiceOrRetry(context, 0);
        ServerInterfaceStubImpl.get().killAllAppProcess();
        flowState = (flowCounter + 25) % 128;
        return true;
    }

    /**
     * None of the record callbacks reads or writes data; each only advances the shared counters
     * and returns null or 0, or throws, depending on counter parity.
     */
    @Override
    public String resolveType(ContentProvider provider, Uri uri) {
        flowState = (flowCounter + 51) % 128;
        if ((flowState % 2 != 0)) {
            throw new ArithmeticException("/ by zero");
        }
        return null;
    }

    @Override
    public Uri insertRecord(ContentProvider provider, Uri uri, ContentValues values) {
        flowCounter = (flowState + 61) % 128;
        flowCounter = (flowState + 101) % 128;
        if ((flowCounter % 2 != 0)) {
            return null;
        }
        throw new ArithmeticException("/ by zero");
    }

    @Override
    public int deleteRecords(ContentProvider provider, Uri uri, String selection, String[] selectionArgs) {
        flowCounter = (flowState + 109) % 128;
        flowState = (flowCounter + 67) % 128;
        if ((flowState % 2 != 0)) {
            throw null;
        }
        return 0;
    }

    @Override
    public int updateRecords(ContentProvider provider, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        flowState = (flowCounter + 77) % 128;
        flowState = (flowCounter + 99) % 128;
        if ((flowState % 2 == 0)) {
            return 0;
        }
        throw null;
    }

    @Override
    public Cursor queryRecords(ContentProvider provider, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        flowCounter = (flowState + 79) % 128;
        if ((flowCounter % 2 == 0)) {
            throw new ArithmeticException("/ by zero");
        }
        return null;
    }

    @Override
    public Bundle invokeCall(String callMethod, String arg, Bundle extras) {
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int sign = elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1;
        Object[] outBuffer = new Object[1];
        decodeString("", sign, outBuffer);
        // The first name to match wins. This branch returns a new bundle holding the
        // ServerInterfaceStubImpl binder under a decoded key, whether or not extras were given.
        if (((String) outBuffer[0]).intern().equals(callMethod)) {
            // Without extras no host is attached, but the server binder is still returned.
            if (extras != null) {
                flowCounter = (flowState + 115) % 128;
                IBinder binder;
                String key;
                // Both branches read a binder and a key name from the extras and differ only in
                // the start block given to decodeString.
                if ((flowCounter % 2 == 0)) {
                    int scrollBarFadeDuration = ViewConfiguration.getScrollBarFadeDuration() / 29 + 0;
                    Object[] outBuffer1 = new Object[1];
                    decodeString("", scrollBarFadeDuration, outBuffer1);
                    binder = extras.getBinder(((String) outBuffer1[0]).intern());
                    int indexOf = 0 >> TextUtils.indexOf("", "", 0, 1);
                    Object[] outBuffer2 = new Object[1];
                    decodeString("", indexOf, outBuffer2);
                    key = (String) outBuffer2[0];
                } else {
                    int scrollBarFadeDuration = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1;
                    Object[] outBuffer1 = new Object[1];
                    decodeString("", scrollBarFadeDuration, outBuffer1);
                    binder = extras.getBinder(((String) outBuffer1[0]).intern());
                    int indexOf = 1 - TextUtils.indexOf("", "", 0, 0);
                    Object[] outBuffer2 = new Object[1];
                    decodeString("", indexOf, outBuffer2);
                    key = (String) outBuffer2[0];
                }
                // Bundle.getString and getBinder return null for absent keys, so attachHost can
                // receive nulls here.
                HostApplicationThreadHolder.attachHost(extras.getString(key.intern()), binder);
            }
            Bundle resultBundle = new Bundle();
            ServerInterfaceStubImpl serverInterface = ServerInterfaceStubImpl.get();
            int absoluteGravity = 1 - Gravity.getAbsoluteGravity(0, 0);
            Object[] outBuffer3 = new Object[1];
            decodeString("", absoluteGravity, outBuffer3);
            String key2 = ((String) outBuffer3[0]).intern();
            resultBundle.putBinder(key2, serverInterface);
            return resultBundle;
        }
        int i = -((byte) KeyEvent.getModifierMetaStateMask());
        Object[] outBuffer4 = new Object[1];
        decodeString("", i, outBuffer4);
        // The second method name returns the eventCallback binder, through which the caller pushes
        // events into ServerEventDispatcher.
        if (((String) outBuffer4[0]).intern().equals(callMethod)) {
            Bundle result4 = new Bundle();
            IBinderEventCallback.Stub eventCallback = this.eventCallback;
            int packedPositionType = 1 - ExpandableListView.getPackedPositionType(0L);
            Object[] outBuffer5 = new Object[1];
            decodeString("", packedPositionType, outBuffer5);
            String key4 = ((String) outBuffer5[0]).intern();
            result4.putBinder(key4, eventCallback);
            flowState = (flowCounter + 69) % 128;
            return result4;
        }
        // Any other method name gets null.
        return null;
    }

    /**
     * Chars are permuted by SharedElementCallback.permuteChars using xorKey and startBlock. Each
     * char from index 4 on is then XORed with one of the first four chars (index % 4) and with
     * (index-4)*xorKey cut to 16 bits. The first four chars act only as a seed and are dropped
     * from the result, which goes into outBuffer[0].
     */
    private static void decodeString(String str, int startBlock, Object[] outBuffer) {
        char[] cArr;
        if (str != null) {
            cArr = str.toCharArray();
        } else {
            cArr = null;
        }
        // The lock is needed because position and scratch are static fields of
        // SharedElementCallback, shared by every caller.
        synchronized (SharedElementCallback.lock) {
            cArr = SharedElementCallback.permuteChars(xorKey, cArr, startBlock);
            SharedElementCallback.position = 4;
            while (SharedElementCallback.position < cArr.length) {
                SharedElementCallback.scratch = SharedElementCallback.position - 4;
                cArr[SharedElementCallback.position] = (char) (cArr[SharedElementCallback.position] ^ (cArr[SharedElementCallback.position % 4] ^ (SharedElementCallback.scratch * xorKey)));
                SharedElementCallback.position++;
            }
            str = new String(cArr, 4, cArr.length - 4);
        }
        outBuffer[0] = str;
    }

    private void startServiceOrRetry(Context context, int retryCount) {
        flowCounter = (flowState + 37) % 128;
        // The limit is 0 or 1 depending on flowCounter parity, and any call whose retryCount
        // exceeds it ends the chain at once.
        int maxRetryCount = flowCounter % 2 == 0 ? 0 : 1;
        if (retryCount > maxRetryCount) {
            return;
        }
        try {
            context.startService(new Intent(context, ServerGuardService.class));
        } catch (Exception e) {
            // The lambda captures the current retryCount, and retryStart adjusts it before calling
            // back in. The exception is logged after the retry is posted.
            HostContext.getMainHandler().postDelayed(() -> retryStart(context, retryCount), 1500);
            AppLogger.errorThrowable(e);
        }
        flowCounter = (flowState + 117) % 128;
    }

    private void retryStart(Context context, int retryCount) {
        flowState = (flowCounter + 19) % 128;
        // An even flowState raises the count, and an odd one lowers it. For example, flowCounter
        // 37 gives flowState 56, which is even, so retryCount 0 becomes 1.
        if ((flowState % 2 == 0 ? '0' : ':') != ':') {
            startServiceOrRetry(context, retryCount + 1);
        } else {
            startServiceOrRetry(context, retryCount - 1);
        }
        flowCounter = (flowState + 1) % 128;
    }
}

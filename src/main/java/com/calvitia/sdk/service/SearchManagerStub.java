package com.calvitia.sdk.service;

import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.internal.MethodProxy;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.manager.PackageManagerClient;
import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.u406u4c0u4cf.IntentSender;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class SearchManagerStub
extends IntentSender {
    private static int callIndex = 0;
    private static int seedCounter = 1;
    public static char[] charTable = {};
    public static char radix = '\u0005';

    public SearchManagerStub(Object service) {
        super(service);
    }

    // Decodes an encoded string with the shared character table and stores it in out[0]
    private static void decodeString(int length, String encoded, byte offset, Object[] out) {
        char[] source = (char[])(encoded != null ? encoded.toCharArray() : encoded);
        String decoded;
        synchronized (CipherState.lock) {
            char[] table = charTable;
            char size = radix;
            char[] chars = new char[length];
            int pairLength;
            if (length % 2 != 0) {
                pairLength = length - 1;
                chars[pairLength] = (char)(source[pairLength] - offset);
            } else {
                pairLength = length;
            }
            if (pairLength > 1) {
                CipherState.index = 0;
                while (CipherState.index < pairLength) {
                    CipherState.first = source[CipherState.index];
                    CipherState.second = source[CipherState.index + 1];
                    if (CipherState.first == CipherState.second) {
                        chars[CipherState.index] = (char)(CipherState.first - offset);
                        chars[CipherState.index + 1] = (char)(CipherState.second - offset);
                    } else {
                        CipherState.firstRow = CipherState.first / size;
                        CipherState.firstColumn = CipherState.first % size;
                        CipherState.secondRow = CipherState.second / size;
                        CipherState.secondColumn = CipherState.second % size;
                        if (CipherState.firstColumn == CipherState.secondColumn) {
                            CipherState.firstRow = (CipherState.firstRow + size - 1) % size;
                            CipherState.secondRow = (CipherState.secondRow + size - 1) % size;
                            int firstIndex = CipherState.firstRow * size + CipherState.firstColumn;
                            int secondIndex = CipherState.secondRow * size + CipherState.secondColumn;
                            chars[CipherState.index] = table[firstIndex];
                            chars[CipherState.index + 1] = table[secondIndex];
                        } else if (CipherState.firstRow == CipherState.secondRow) {
                            CipherState.firstColumn = (CipherState.firstColumn + size - 1) % size;
                            CipherState.secondColumn = (CipherState.secondColumn + size - 1) % size;
                            int firstIndex = CipherState.firstRow * size + CipherState.firstColumn;
                            int secondIndex = CipherState.secondRow * size + CipherState.secondColumn;
                            chars[CipherState.index] = table[firstIndex];
                            chars[CipherState.index + 1] = table[secondIndex];
                        } else {
                            int firstIndex = CipherState.firstRow * size + CipherState.secondColumn;
                            int secondIndex = CipherState.secondRow * size + CipherState.firstColumn;
                            chars[CipherState.index] = table[firstIndex];
                            chars[CipherState.index + 1] = table[secondIndex];
                        }
                    }
                    CipherState.index += 2;
                }
            }
            for (int i = 0; i < length; i++) {
                chars[i] = (char)(chars[i] ^ 0x359A);
            }
            decoded = new String(chars);
        }
        out[0] = decoded;
    }

    @Override
    protected void registerMethodProxies() {
        MethodProxy defaultProxy = new MethodProxy();
        int length = 18 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        byte offset = (byte)(108 - MotionEvent.axisFromString(""));
        Object[] decoded = new Object[1];
        SearchManagerStub.decodeString(length, "", offset, decoded);
        this.addMethodProxy(((String)decoded[0]).intern(), defaultProxy);
        GetSearchableInfo getSearchableInfo = new GetSearchableInfo();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int searchableLength = (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)) + 16;
        byte searchableOffset = (byte)((ViewConfiguration.getWindowTouchSlop() >> 8) + 126);
        Object[] searchableDecoded = new Object[1];
        SearchManagerStub.decodeString(searchableLength, "", searchableOffset, searchableDecoded);
        this.addMethodProxy(((String)searchableDecoded[0]).intern(), getSearchableInfo);
        int counter = seedCounter + 67;
        callIndex = counter % 128;
        int parity = counter % 2;
    }

    static class GetSearchableInfo
    extends MethodProxy {
        private static final String DEFAULT_SEARCHABLE_META = "android.app.default_searchable";
        private static final String SEARCHABLE_META = "android.app.searchable";
        private static int stateA;
        private static int stateB;
        private final Map<ComponentName, Object> resolvedCache = new HashMap<ComponentName, Object>();

        static {
            stateB = 1;
        }

        private GetSearchableInfo() {
        }

        @Override
        public Object call(Object receiver, Method method, Object ... args) throws Throwable {
            ComponentName componentName = (ComponentName)args[0];
            Object searchableInfo = null;
            int present = componentName != null ? 1 : 0;
            if (present != 1) {
                return null;
            }
            ActivityInfo activityInfo = PackageManagerClient.getInstance().getActivityInfo(componentName, 128);
            if (activityInfo == null) {
                int counter = stateA + 101;
                stateB = counter % 128;
                if (counter % 2 != 0) {
                    return null;
                }
                throw null;
            }
            if (this.resolvedCache.containsKey(componentName)) {
                searchableInfo = this.resolvedCache.get(componentName);
                int counter = stateB + 77;
                stateA = counter % 128;
                int parity = counter % 2;
            } else {
                XmlResourceParser parser = activityInfo.loadXmlMetaData(HostContext.getApplicationContext().getPackageManager(), SEARCHABLE_META);
                int missing = parser != null ? 0 : 1;
                if (missing != 1) {
                    searchableInfo = RefHelper.callStaticMethod(SearchableInfo.class, "getActivityMetaData", HostContext.getApplicationContext(), parser, componentName);
                    parser.close();
                    this.resolvedCache.put(componentName, searchableInfo);
                } else {
                    try {
                        String defaultSearchable = "";
                        Bundle metaData = activityInfo.applicationInfo.metaData;
                        if (metaData != null) {
                            defaultSearchable = metaData.getString(DEFAULT_SEARCHABLE_META);
                            int metaCounter = stateB + 37;
                            stateA = metaCounter % 128;
                            int metaParity = metaCounter % 2;
                        }
                        String virtualClientPkgName = VirtualClient.getInst().getVirtualClientPkgName();
                        int empty = !TextUtils.isEmpty(defaultSearchable) ? 0 : 1;
                        if (empty == 1) return searchableInfo;
                        ComponentName searchableName;
                        if (defaultSearchable.startsWith(".")) {
                            searchableName = new ComponentName(virtualClientPkgName, virtualClientPkgName + defaultSearchable);
                        } else {
                            searchableName = new ComponentName(virtualClientPkgName, defaultSearchable);
                        }
                        ActivityInfo searchableActivity = PackageManagerClient.getInstance().getActivityInfo(searchableName, 128);
                        int found = searchableActivity != null ? 65 : 59;
                        if (found == 59) return searchableInfo;
                        int counter = stateA + 69;
                        stateB = counter % 128;
                        int parity = counter % 2;
                        XmlResourceParser searchableParser = searchableActivity.loadXmlMetaData(HostContext.getApplicationContext().getPackageManager(), SEARCHABLE_META);
                        if (searchableParser != null) {
                            counter = stateB + 101;
                            stateA = counter % 128;
                            if (counter % 2 != 0) {
                                Object[] callArgs = new Object[5];
                                callArgs[1] = HostContext.getApplicationContext();
                                callArgs[1] = searchableParser;
                                callArgs[2] = searchableName;
                                searchableInfo = RefHelper.callStaticMethod(SearchableInfo.class, "getActivityMetaData", callArgs);
                                searchableParser.close();
                            } else {
                                searchableInfo = RefHelper.callStaticMethod(SearchableInfo.class, "getActivityMetaData", HostContext.getApplicationContext(), searchableParser, searchableName);
                                searchableParser.close();
                            }
                            this.resolvedCache.put(searchableName, searchableInfo);
                        }
                    }
                    catch (Throwable throwable) {
                        AppLogger.debug("SearchManagerStub GetSearchableInfo error");
                    }
                }
            }
            return searchableInfo;
        }
    }
}

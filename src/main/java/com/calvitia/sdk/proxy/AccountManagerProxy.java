package com.calvitia.sdk.proxy;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.internal.MethodProxy;
import com.calvitia.sdk.u406u4c0u4cf.IntentSender;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Hooks the account manager service and forwards its calls to the virtual account manager.
 */
public class AccountManagerProxy extends IntentSender {
    public static char cipherKeyA = '\u23af';
    public static char cipherKeyB = '\ucf5c';
    public static char cipherKeyC = '\uab80';
    public static char cipherKeyD = '\u7e90';
    private static int flowState;
    private static int flowSeed = 1;
    public static char[] table = {};
    public static char tableWidth = '\u0006';

    public AccountManagerProxy(Object objectInst) {
        super(objectInst);
    }

    // Decodes pairs of characters through the substitution table, then removes the xor mask.
    private static void decodeWithTable(int length, byte shift, String encoded, Object[] result) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        synchronized (TableCipherState.lock) {
            char[] table = AccountManagerProxy.table;
            char width = AccountManagerProxy.tableWidth;
            char[] output = new char[length];
            int pairedLength;
            if (length % 2 != 0) {
                pairedLength = length - 1;
                output[pairedLength] = (char) (input[pairedLength] - shift);
            } else {
                pairedLength = length;
            }
            if (pairedLength > 1) {
                TableCipherState.index = 0;
                while (true) {
                    int index = TableCipherState.index;
                    if (index >= pairedLength) {
                        break;
                    }
                    TableCipherState.first = input[index];
                    TableCipherState.second = input[TableCipherState.index + 1];
                    if (TableCipherState.first == TableCipherState.second) {
                        output[TableCipherState.index] = (char) (TableCipherState.first - shift);
                        output[TableCipherState.index + 1] = (char) (TableCipherState.second - shift);
                    } else {
                        TableCipherState.firstRow = TableCipherState.first / width;
                        TableCipherState.firstColumn = TableCipherState.first % width;
                        TableCipherState.secondRow = TableCipherState.second / width;
                        TableCipherState.secondColumn = TableCipherState.second % width;
                        if (TableCipherState.firstColumn == TableCipherState.secondColumn) {
                            TableCipherState.firstRow = (TableCipherState.firstRow + width - 1) % width;
                            TableCipherState.secondRow = (TableCipherState.secondRow + width - 1) % width;
                            int firstPosition = TableCipherState.firstRow * width + TableCipherState.firstColumn;
                            int secondPosition = TableCipherState.secondRow * width + TableCipherState.secondColumn;
                            int current = TableCipherState.index;
                            output[current] = table[firstPosition];
                            output[current + 1] = table[secondPosition];
                        } else if (TableCipherState.firstRow == TableCipherState.secondRow) {
                            TableCipherState.firstColumn = (TableCipherState.firstColumn + width - 1) % width;
                            TableCipherState.secondColumn = (TableCipherState.secondColumn + width - 1) % width;
                            int firstPosition = TableCipherState.firstRow * width + TableCipherState.firstColumn;
                            int secondPosition = TableCipherState.secondRow * width + TableCipherState.secondColumn;
                            int current = TableCipherState.index;
                            output[current] = table[firstPosition];
                            output[current + 1] = table[secondPosition];
                        } else {
                            int firstPosition = TableCipherState.firstRow * width + TableCipherState.secondColumn;
                            int secondPosition = TableCipherState.secondRow * width + TableCipherState.firstColumn;
                            int current = TableCipherState.index;
                            output[current] = table[firstPosition];
                            output[current + 1] = table[secondPosition];
                        }
                    }
                    TableCipherState.index += 2;
                }
            }
            for (int position = 0; position < length; position++) {
                output[position] ^= 0x359a;
            }
            decoded = new String(output);
        }
        result[0] = decoded;
    }

    // Decodes two-character blocks with 16 rounds keyed by the cipher keys.
    private static void decodeWithKeys(String encoded, int length, Object[] result) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        synchronized (BlockCipherState.lock) {
            char[] output = new char[input.length];
            BlockCipherState.index = 0;
            char[] block = new char[2];
            while (true) {
                int index = BlockCipherState.index;
                if (index >= input.length) {
                    break;
                }
                block[0] = input[index];
                index++;
                block[1] = input[index];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    block[1] -= block[0] + sum ^ (block[0] << 4) + cipherKeyC ^ (block[0] >>> 5) + cipherKeyD;
                    block[0] -= block[1] + sum ^ (block[1] << 4) + cipherKeyA ^ (block[1] >>> 5) + cipherKeyB;
                    sum -= 40503;
                }
                int current = BlockCipherState.index;
                output[current] = block[0];
                output[current + 1] = block[1];
                BlockCipherState.index = current + 2;
            }
            decoded = new String(output, 0, length);
        }
        result[0] = decoded;
    }

    @Override
    protected void registerHooks() {
        GetPassword getPassword = new GetPassword();
        int getPasswordLength = TextUtils.lastIndexOf("", '0', 0) + 12;
        Object[] getPasswordName = new Object[1];
        decodeWithKeys("", getPasswordLength, getPasswordName);
        addHook(((String) getPasswordName[0]).intern(), getPassword);
        GetUserData getUserData = new GetUserData();
        int getUserDataLength = 10 - ImageFormat.getBitsPerPixel(0);
        byte getUserDataShift = (byte) (69 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
        Object[] getUserDataName = new Object[1];
        decodeWithTable(getUserDataLength, getUserDataShift, "", getUserDataName);
        addHook(((String) getUserDataName[0]).intern(), getUserData);
        GetAuthenticatorTypes getAuthenticatorTypes = new GetAuthenticatorTypes();
        int getAuthenticatorTypesLength = 21 - TextUtils.getCapsMode("", 0, 0);
        Object[] getAuthenticatorTypesName = new Object[1];
        decodeWithKeys("",
                getAuthenticatorTypesLength, getAuthenticatorTypesName);
        addHook(((String) getAuthenticatorTypesName[0]).intern(), getAuthenticatorTypes);
        GetAccountsForPackage getAccountsForPackage = new GetAccountsForPackage();
        int getAccountsForPackageLength = 11 - TextUtils.getOffsetAfter("", 0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        byte getAccountsForPackageShift = (byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 109);
        Object[] getAccountsForPackageName = new Object[1];
        decodeWithTable(getAccountsForPackageLength, getAccountsForPackageShift, "", getAccountsForPackageName);
        addHook(((String) getAccountsForPackageName[0]).intern(), getAccountsForPackage);
        GetAllAccounts getAllAccounts = new GetAllAccounts();
        int getAllAccountsLength = 21 - TextUtils.getCapsMode("", 0, 0);
        Object[] getAllAccountsName = new Object[1];
        decodeWithKeys("",
                getAllAccountsLength, getAllAccountsName);
        addHook(((String) getAllAccountsName[0]).intern(), getAllAccounts);
        GetAccountsByType getAccountsByType = new GetAccountsByType();
        int getAccountsByTypeLength = 26 - TextUtils.indexOf("", '0');
        byte getAccountsByTypeShift = (byte) (android.view.KeyEvent.getDeadChar(0, 0) + 32);
        Object[] getAccountsByTypeName = new Object[1];
        decodeWithTable(getAccountsByTypeLength, getAccountsByTypeShift,
                "",
                getAccountsByTypeName);
        addHook(((String) getAccountsByTypeName[0]).intern(), getAccountsByType);
        GetAccountsAsUser getAccountsAsUser = new GetAccountsAsUser();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int getAccountsAsUserLength = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 16;
        Object[] getAccountsAsUserName = new Object[1];
        decodeWithKeys("",
                getAccountsAsUserLength, getAccountsAsUserName);
        addHook(((String) getAccountsAsUserName[0]).intern(), getAccountsAsUser);
        HasFeatures hasFeatures = new HasFeatures();
        int hasFeaturesLength = ExpandableListView.getPackedPositionGroup(0L) + 11;
        Object[] hasFeaturesName = new Object[1];
        decodeWithKeys("", hasFeaturesLength, hasFeaturesName);
        addHook(((String) hasFeaturesName[0]).intern(), hasFeatures);
        GetAccountsByFeatures getAccountsByFeatures = new GetAccountsByFeatures();
        int getAccountsByFeaturesLength = TextUtils.getTrimmedLength("") + 21;
        byte getAccountsByFeaturesShift = (byte) (TextUtils.indexOf("", '0', 0) + 43);
        Object[] getAccountsByFeaturesName = new Object[1];
        decodeWithTable(getAccountsByFeaturesLength, getAccountsByFeaturesShift, "", getAccountsByFeaturesName);
        addHook(((String) getAccountsByFeaturesName[0]).intern(), getAccountsByFeatures);
        GetAccountsByFeaturesAsUser getAccountsByFeaturesAsUser = new GetAccountsByFeaturesAsUser();
        int getAccountsByFeaturesAsUserLength = android.view.View.MeasureSpec.makeMeasureSpec(0, 0) + 27;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        byte getAccountsByFeaturesAsUserShift = (byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 44);
        Object[] getAccountsByFeaturesAsUserName = new Object[1];
        decodeWithTable(getAccountsByFeaturesAsUserLength, getAccountsByFeaturesAsUserShift,
                "",
                getAccountsByFeaturesAsUserName);
        addHook(((String) getAccountsByFeaturesAsUserName[0]).intern(), getAccountsByFeaturesAsUser);
        AddAccountExplicitly addAccountExplicitly = new AddAccountExplicitly();
        int addAccountExplicitlyLength = TextUtils.getOffsetBefore("", 0) + 20;
        Object[] addAccountExplicitlyName = new Object[1];
        decodeWithKeys("",
                addAccountExplicitlyLength, addAccountExplicitlyName);
        addHook(((String) addAccountExplicitlyName[0]).intern(), addAccountExplicitly);
        RemoveAccountAsUser removeAccountAsUser = new RemoveAccountAsUser();
        long elapsedCpuTimeForRemove = android.os.Process.getElapsedCpuTime();
        int removeAccountAsUserLength = 14 - (elapsedCpuTimeForRemove < 0L ? -1 : elapsedCpuTimeForRemove == 0L ? 0 : 1);
        Object[] removeAccountAsUserName = new Object[1];
        decodeWithKeys("", removeAccountAsUserLength, removeAccountAsUserName);
        addHook(((String) removeAccountAsUserName[0]).intern(), removeAccountAsUser);
        RemoveAccount removeAccount = new RemoveAccount();
        int removeAccountLength = TextUtils.indexOf("", '0') + 20;
        Object[] removeAccountName = new Object[1];
        decodeWithKeys("",
                removeAccountLength, removeAccountName);
        addHook(((String) removeAccountName[0]).intern(), removeAccount);
        RemoveAccountExplicitly removeAccountExplicitly = new RemoveAccountExplicitly();
        int removeAccountExplicitlyLength = (byte) android.view.KeyEvent.getModifierMetaStateMask() + 24;
        Object[] removeAccountExplicitlyName = new Object[1];
        decodeWithKeys("",
                removeAccountExplicitlyLength, removeAccountExplicitlyName);
        addHook(((String) removeAccountExplicitlyName[0]).intern(), removeAccountExplicitly);
        ForwardWithResponse forwardWithResponse = new ForwardWithResponse();
        int forwardWithResponseLength = android.view.View.MeasureSpec.getSize(0) + 17;
        byte forwardWithResponseShift = (byte) (33 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
        Object[] forwardWithResponseName = new Object[1];
        decodeWithTable(forwardWithResponseLength, forwardWithResponseShift, "",
                forwardWithResponseName);
        addHook(((String) forwardWithResponseName[0]).intern(), forwardWithResponse);
        InvalidateAuthToken invalidateAuthToken = new InvalidateAuthToken();
        int invalidateAuthTokenLength = 19 - (android.os.Process.myPid() >> 22);
        byte invalidateAuthTokenShift = (byte) ((android.view.KeyEvent.getMaxKeyCode() >> 16) + 81);
        Object[] invalidateAuthTokenName = new Object[1];
        decodeWithTable(invalidateAuthTokenLength, invalidateAuthTokenShift, "", invalidateAuthTokenName);
        addHook(((String) invalidateAuthTokenName[0]).intern(), invalidateAuthToken);
        PeekAuthToken peekAuthToken = new PeekAuthToken();
        int peekAuthTokenLength = 13 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        Object[] peekAuthTokenName = new Object[1];
        decodeWithKeys("", peekAuthTokenLength, peekAuthTokenName);
        addHook(((String) peekAuthTokenName[0]).intern(), peekAuthToken);
        SetAuthToken setAuthToken = new SetAuthToken();
        int setAuthTokenLength = 12 - android.view.View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] setAuthTokenName = new Object[1];
        decodeWithKeys("", setAuthTokenLength, setAuthTokenName);
        addHook(((String) setAuthTokenName[0]).intern(), setAuthToken);
        SetPassword setPassword = new SetPassword();
        int setPasswordLength = 11 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        Object[] setPasswordName = new Object[1];
        decodeWithKeys("", setPasswordLength, setPasswordName);
        addHook(((String) setPasswordName[0]).intern(), setPassword);
        ClearPassword clearPassword = new ClearPassword();
        int clearPasswordLength = TextUtils.getCapsMode("", 0, 0) + 13;
        byte clearPasswordShift = (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 75);
        Object[] clearPasswordName = new Object[1];
        decodeWithTable(clearPasswordLength, clearPasswordShift, "", clearPasswordName);
        addHook(((String) clearPasswordName[0]).intern(), clearPassword);
        SetUserData setUserData = new SetUserData();
        float pointLength = PointF.length(0.0F, 0.0F);
        int setUserDataLength = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 11;
        float complexToFractionForUserData = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        byte setUserDataShift = (byte) (36 - (complexToFractionForUserData > 0.0F ? 1 : complexToFractionForUserData == 0.0F ? 0 : -1));
        Object[] setUserDataName = new Object[1];
        decodeWithTable(setUserDataLength, setUserDataShift, "", setUserDataName);
        addHook(((String) setUserDataName[0]).intern(), setUserData);
        ForwardWithAccountOptions forwardWithAccountOptions = new ForwardWithAccountOptions();
        long uptimeMillis = SystemClock.uptimeMillis();
        int forwardWithAccountOptionsLength = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 18;
        byte forwardWithAccountOptionsShift = (byte) (109 - android.view.MotionEvent.axisFromString(""));
        Object[] forwardWithAccountOptionsName = new Object[1];
        decodeWithTable(forwardWithAccountOptionsLength, forwardWithAccountOptionsShift, "", forwardWithAccountOptionsName);
        addHook(((String) forwardWithAccountOptionsName[0]).intern(), forwardWithAccountOptions);
        GetAuthToken getAuthToken = new GetAuthToken();
        int getAuthTokenLength = 11 - TextUtils.lastIndexOf("", '0', 0, 0);
        byte getAuthTokenShift = (byte) (16 - TextUtils.indexOf("", "", 0));
        Object[] getAuthTokenName = new Object[1];
        decodeWithTable(getAuthTokenLength, getAuthTokenShift, "", getAuthTokenName);
        addHook(((String) getAuthTokenName[0]).intern(), getAuthToken);
        AddAccount addAccount = new AddAccount();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int addAccountLength = 11 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        Object[] addAccountName = new Object[1];
        decodeWithKeys("", addAccountLength, addAccountName);
        addHook(((String) addAccountName[0]).intern(), addAccount);
        AddAccountAsUser addAccountAsUser = new AddAccountAsUser();
        int addAccountAsUserLength = 16 - (android.os.Process.myPid() >> 22);
        Object[] addAccountAsUserName = new Object[1];
        decodeWithKeys("", addAccountAsUserLength, addAccountAsUserName);
        addHook(((String) addAccountAsUserName[0]).intern(), addAccountAsUser);
        UpdateCredentials updateCredentials = new UpdateCredentials();
        int updateCredentialsLength = 17 - (android.os.Process.myTid() >> 22);
        byte updateCredentialsShift = (byte) (android.view.View.MeasureSpec.makeMeasureSpec(0, 0) + 122);
        Object[] updateCredentialsName = new Object[1];
        decodeWithTable(updateCredentialsLength, updateCredentialsShift, "", updateCredentialsName);
        addHook(((String) updateCredentialsName[0]).intern(), updateCredentials);
        EditProperties editProperties = new EditProperties();
        int editPropertiesLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 14;
        byte editPropertiesShift = (byte) ((ViewConfiguration.getLongPressTimeout() >> 16) + 96);
        Object[] editPropertiesName = new Object[1];
        decodeWithTable(editPropertiesLength, editPropertiesShift, "", editPropertiesName);
        addHook(((String) editPropertiesName[0]).intern(), editProperties);
        ConfirmCredentialsAsUser confirmCredentialsAsUser = new ConfirmCredentialsAsUser();
        float complexToFloat = TypedValue.complexToFloat(0);
        int confirmCredentialsAsUserLength = 24 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        Object[] confirmCredentialsAsUserName = new Object[1];
        decodeWithKeys("",
                confirmCredentialsAsUserLength, confirmCredentialsAsUserName);
        addHook(((String) confirmCredentialsAsUserName[0]).intern(), confirmCredentialsAsUser);
        AccountAuthenticated accountAuthenticated = new AccountAuthenticated();
        int accountAuthenticatedLength = 20 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        Object[] accountAuthenticatedName = new Object[1];
        decodeWithKeys("",
                accountAuthenticatedLength, accountAuthenticatedName);
        addHook(((String) accountAuthenticatedName[0]).intern(), accountAuthenticated);
        GetAuthTokenLabel getAuthTokenLabel = new GetAuthTokenLabel();
        int getAuthTokenLabelLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 17;
        Object[] getAuthTokenLabelName = new Object[1];
        decodeWithKeys("",
                getAuthTokenLabelLength, getAuthTokenLabelName);
        addHook(((String) getAuthTokenLabelName[0]).intern(), getAuthTokenLabel);
        ForwardWithAccountFlags forwardWithAccountFlags = new ForwardWithAccountFlags();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int forwardWithAccountFlagsLength = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 21;
        Object[] forwardWithAccountFlagsName = new Object[1];
        decodeWithKeys("",
                forwardWithAccountFlagsLength, forwardWithAccountFlagsName);
        addHook(((String) forwardWithAccountFlagsName[0]).intern(), forwardWithAccountFlags);
        ForwardWithIntValue forwardWithIntValue = new ForwardWithIntValue();
        float pointLengthForInt = PointF.length(0.0F, 0.0F);
        int forwardWithIntValueLength = (pointLengthForInt > 0.0F ? 1 : pointLengthForInt == 0.0F ? 0 : -1) + 23;
        Object[] forwardWithIntValueName = new Object[1];
        decodeWithKeys("",
                forwardWithIntValueLength, forwardWithIntValueName);
        addHook(((String) forwardWithIntValueName[0]).intern(), forwardWithIntValue);
        ForwardWithAccountValue forwardWithAccountValue = new ForwardWithAccountValue();
        int forwardWithAccountValueLength = android.view.View.MeasureSpec.getSize(0) + 25;
        Object[] forwardWithAccountValueName = new Object[1];
        decodeWithKeys("",
                forwardWithAccountValueLength, forwardWithAccountValueName);
        addHook(((String) forwardWithAccountValueName[0]).intern(), forwardWithAccountValue);
        RenameAccount renameAccount = new RenameAccount();
        int renameAccountLength = 12 - android.view.MotionEvent.axisFromString("");
        byte renameAccountShift = (byte) (85 - android.view.MotionEvent.axisFromString(""));
        Object[] renameAccountName = new Object[1];
        decodeWithTable(renameAccountLength, renameAccountShift, "", renameAccountName);
        addHook(((String) renameAccountName[0]).intern(), renameAccount);
        GetPreviousName getPreviousName = new GetPreviousName();
        int getPreviousNameLength = TextUtils.getTrimmedLength("") + 15;
        Object[] getPreviousNameName = new Object[1];
        decodeWithKeys("", getPreviousNameLength, getPreviousNameName);
        addHook(((String) getPreviousNameName[0]).intern(), getPreviousName);
        if (AndroidVersionCompat.isAtLeastOreo()) {
            FinishSessionAsUser finishSessionAsUser = new FinishSessionAsUser();
            int finishSessionAsUserLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 19;
            byte finishSessionAsUserShift = (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 8);
            Object[] finishSessionAsUserName = new Object[1];
            decodeWithTable(finishSessionAsUserLength, finishSessionAsUserShift, "",
                    finishSessionAsUserName);
            addHook(((String) finishSessionAsUserName[0]).intern(), finishSessionAsUser);
            GetAccountVisibility getAccountVisibility = new GetAccountVisibility();
            int getAccountVisibilityLength = 20 - ExpandableListView.getPackedPositionGroup(0L);
            float maxVolume = AudioTrack.getMaxVolume();
            byte getAccountVisibilityShift = (byte) (96 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
            Object[] getAccountVisibilityName = new Object[1];
            decodeWithTable(getAccountVisibilityLength, getAccountVisibilityShift,
                    "",
                    getAccountVisibilityName);
            addHook(((String) getAccountVisibilityName[0]).intern(), getAccountVisibility);
            AddAccountExplicitlyWithVisibility addAccountExplicitlyWithVisibility = new AddAccountExplicitlyWithVisibility();
            int addAccountExplicitlyWithVisibilityLength = 34 - (android.view.KeyEvent.getMaxKeyCode() >> 16);
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            byte addAccountExplicitlyWithVisibilityShift = (byte) ((convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                    + 52);
            Object[] addAccountExplicitlyWithVisibilityName = new Object[1];
            decodeWithTable(addAccountExplicitlyWithVisibilityLength, addAccountExplicitlyWithVisibilityShift,
                    "",
                    addAccountExplicitlyWithVisibilityName);
            addHook(((String) addAccountExplicitlyWithVisibilityName[0]).intern(), addAccountExplicitlyWithVisibility);
            GetAccountsAndVisibilityForPackage getAccountsAndVisibilityForPackage = new GetAccountsAndVisibilityForPackage();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            int getAccountsAndVisibilityForPackageLength = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 35;
            float minVolume = AudioTrack.getMinVolume();
            byte getAccountsAndVisibilityForPackageShift = (byte) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 89);
            Object[] getAccountsAndVisibilityForPackageName = new Object[1];
            decodeWithTable(getAccountsAndVisibilityForPackageLength, getAccountsAndVisibilityForPackageShift,
                    "",
                    getAccountsAndVisibilityForPackageName);
            addHook(((String) getAccountsAndVisibilityForPackageName[0]).intern(), getAccountsAndVisibilityForPackage);
            GetPackagesAndVisibilityForAccount getPackagesAndVisibilityForAccount = new GetPackagesAndVisibilityForAccount();
            long elapsedRealtimeForPackages = SystemClock.elapsedRealtime();
            int getPackagesAndVisibilityForAccountLength = 35 - (elapsedRealtimeForPackages < 0L ? -1 : elapsedRealtimeForPackages == 0L ? 0 : 1);
            Object[] getPackagesAndVisibilityForAccountName = new Object[1];
            decodeWithKeys("",
                    getPackagesAndVisibilityForAccountLength, getPackagesAndVisibilityForAccountName);
            addHook(((String) getPackagesAndVisibilityForAccountName[0]).intern(), getPackagesAndVisibilityForAccount);
            SetAccountVisibility setAccountVisibility = new SetAccountVisibility();
            int setAccountVisibilityLength = 19 - TextUtils.lastIndexOf("", '0');
            byte setAccountVisibilityShift = (byte) (73 - android.view.View.MeasureSpec.getMode(0));
            Object[] setAccountVisibilityName = new Object[1];
            decodeWithTable(setAccountVisibilityLength, setAccountVisibilityShift,
                    "",
                    setAccountVisibilityName);
            addHook(((String) setAccountVisibilityName[0]).intern(), setAccountVisibility);
            StartAddAccountSession startAddAccountSession = new StartAddAccountSession();
            float maxVolumeForSession = AudioTrack.getMaxVolume();
            int startAddAccountSessionLength = (maxVolumeForSession > 0.0F ? 1 : maxVolumeForSession == 0.0F ? 0 : -1) + 21;
            Object[] startAddAccountSessionName = new Object[1];
            decodeWithKeys("",
                    startAddAccountSessionLength, startAddAccountSessionName);
            addHook(((String) startAddAccountSessionName[0]).intern(), startAddAccountSession);
            StartUpdateCredentialsSession startUpdateCredentialsSession = new StartUpdateCredentialsSession();
            int startUpdateCredentialsSessionLength = TextUtils.lastIndexOf("", '0', 0) + 30;
            Object[] startUpdateCredentialsSessionName = new Object[1];
            decodeWithKeys("",
                    startUpdateCredentialsSessionLength, startUpdateCredentialsSessionName);
            addHook(((String) startUpdateCredentialsSessionName[0]).intern(), startUpdateCredentialsSession);
            RegisterAccountListener registerAccountListener = new RegisterAccountListener();
            long currentThreadTimeMillisForListener = SystemClock.currentThreadTimeMillis();
            int registerAccountListenerLength = (currentThreadTimeMillisForListener < -1L ? -1 : currentThreadTimeMillisForListener == -1L ? 0 : 1) + 22;
            byte registerAccountListenerShift = (byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 78);
            Object[] registerAccountListenerName = new Object[1];
            decodeWithTable(registerAccountListenerLength, registerAccountListenerShift,
                    "",
                    registerAccountListenerName);
            addHook(((String) registerAccountListenerName[0]).intern(), registerAccountListener);
            UnregisterAccountListener unregisterAccountListener = new UnregisterAccountListener();
            int unregisterAccountListenerLength = 25 - android.view.KeyEvent.keyCodeFromString("");
            Object[] unregisterAccountListenerName = new Object[1];
            decodeWithKeys("",
                    unregisterAccountListenerLength, unregisterAccountListenerName);
            addHook(((String) unregisterAccountListenerName[0]).intern(), unregisterAccountListener);
            int next = flowSeed + 35;
            flowState = next % 128;
            int parity = next % 2;
        }
    }

    static class UnregisterAccountListener extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private UnregisterAccountListener() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowSeed + 53;
            flowState = next % 128;
            int parity = next % 2;
            com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                    .unregisterAccountListener2((String[]) args[0], VirtualClient.getInst().getVirtualClientPkgName());
            Integer result = 0;
            int after = flowSeed + 67;
            flowState = after % 128;
            if ((after % 2 != 0 ? 64 : 43) != 64) {
                return result;
            }
            try {
                int trap = 12 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static class RegisterAccountListener extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private RegisterAccountListener() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 13;
            flowSeed = next % 128;
            Integer result;
            if ((next % 2 == 0 ? 0 : 1) != 1) {
                com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                        .registerAccountListener2((String[]) args[0], VirtualClient.getInst().getVirtualClientPkgName());
                result = 1;
            } else {
                com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                        .registerAccountListener2((String[]) args[0], VirtualClient.getInst().getVirtualClientPkgName());
                result = 0;
            }
            int after = flowSeed + 69;
            flowState = after % 128;
            int parity = after % 2;
            return result;
        }
    }

    static class StartUpdateCredentialsSession extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private StartUpdateCredentialsSession() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 9;
            flowSeed = next % 128;
            int parity = next % 2;
            com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                    .startUpdateCredentialsSession2((IAccountManagerResponse) args[0], (Account) args[1], (String) args[2], (Boolean) args[3],
                    (Bundle) args[4]);
            Integer result = 0;
            int after = flowSeed + 83;
            flowState = after % 128;
            if ((after % 2 != 0 ? 79 : 57) != 79) {
                return result;
            }
            try {
                int trap = 16 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static class StartAddAccountSession extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private StartAddAccountSession() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 3;
            flowSeed = next % 128;
            int parity = next % 2;
            com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                    .startAddAccountSession2((IAccountManagerResponse) args[0], (String) args[1], (String) args[2], (String[]) args[3],
                    (Boolean) args[4], (Bundle) args[5]);
            Integer result = 0;
            int after = flowSeed + 91;
            flowState = after % 128;
            if ((after % 2 == 0 ? 1 : 0) != 0) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static class SetAccountVisibility extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private SetAccountVisibility() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowSeed + 75;
            flowState = next % 128;
            int parity = next % 2;
            Boolean changed = com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                    .setAccountVisibility2((Account) args[0], (String) args[1], (Integer) args[2]);
            int after = flowState + 67;
            flowSeed = after % 128;
            int afterParity = after % 2;
            return changed;
        }
    }

    static class GetPackagesAndVisibilityForAccount extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private GetPackagesAndVisibilityForAccount() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowSeed + 1;
            flowState = next % 128;
            int parity = next % 2 == 0 ? 0 : 1;
            Map<String, Integer> visibilities = com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                    .getPackagesAndVisibilityForAccount2((Account) (parity != 0 ? args[0] : args[0]));
            int after = flowState + 5;
            flowSeed = after % 128;
            int afterParity = after % 2;
            return visibilities;
        }
    }

    static class GetAccountsAndVisibilityForPackage extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private GetAccountsAndVisibilityForPackage() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 53;
            flowSeed = next % 128;
            int parity = next % 2;
            Map<Account, Integer> visibilities = com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                    .getAccountsAndVisibilityForPackage2((String) args[0], (String) args[1]);
            int after = flowState + 87;
            flowSeed = after % 128;
            if ((after % 2 == 0 ? 58 : 86) != 58) {
                return visibilities;
            }
            try {
                int trap = 52 / 0;
                return visibilities;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static class AddAccountExplicitlyWithVisibility extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private AddAccountExplicitlyWithVisibility() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowSeed + 107;
            flowState = next % 128;
            int parity = next % 2;
            Boolean added = com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                    .addAccountExplicitlyWithVisibility2((Account) args[0], (String) args[1], (Bundle) args[2], (Map) args[3]);
            int after = flowState + 71;
            flowSeed = after % 128;
            if ((after % 2 == 0 ? 1 : 0) != 1) {
                return added;
            }
            try {
                int trap = 99 / 0;
                return added;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static class GetAccountVisibility extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private GetAccountVisibility() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 95;
            flowSeed = next % 128;
            com.calvitia.sdk.client.virtualservice.accounts.Application manager;
            Account account;
            Object packageName;
            if ((next % 2 == 0 ? 62 : 15) != 62) {
                manager = com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance();
                account = (Account) args[0];
                packageName = args[1];
            } else {
                manager = com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance();
                account = (Account) args[0];
                packageName = args[0];
            }
            return manager.getAccountVisibility2(account, (String) packageName);
        }
    }

    static class FinishSessionAsUser extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private FinishSessionAsUser() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 97;
            flowSeed = next % 128;
            int parity = next % 2;
            com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                    .finishSessionAsUser2((IAccountManagerResponse) args[0], (Bundle) args[1], (Boolean) args[2],
                    (Bundle) args[3], (Integer) args[4]);
            Integer result = 0;
            int after = flowSeed + 47;
            flowState = after % 128;
            if ((after % 2 != 0 ? 1 : 0) != 1) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static class HandleAccountRequest extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private HandleAccountRequest() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowSeed + 95;
            flowState = next % 128;
            com.calvitia.sdk.client.virtualservice.accounts.Application manager;
            IAccountManagerResponse response;
            Account account;
            Object value;
            if ((next % 2 != 0 ? 62 : 20) != 62) {
                manager = com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance();
                response = (IAccountManagerResponse) args[0];
                account = (Account) args[1];
                value = args[2];
            } else {
                manager = com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance();
                response = (IAccountManagerResponse) args[0];
                account = (Account) args[0];
                value = args[2];
            }
            manager.isCredentialsUpdateSuggested2(response, account, (String) value);
            return 0;
        }
    }

    static class InvokeOriginal extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private InvokeOriginal() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 117;
            flowSeed = next % 128;
            int parity = next % 2;
            Object result = method.invoke(receiver, args);
            int after = flowSeed + 25;
            flowState = after % 128;
            int afterParity = after % 2;
            return result;
        }
    }

    static class GetPreviousName extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private GetPreviousName() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 49;
            flowSeed = next % 128;
            Account account = (Account) ((next % 2 == 0 ? 85 : 46) != 46 ? args[0] : args[0]);
            String previousName = com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().getPreviousName2(account);
            int after = flowState + 119;
            flowSeed = after % 128;
            if ((after % 2 != 0 ? 1 : 0) != 0) {
                return previousName;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static class RenameAccount extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private RenameAccount() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowSeed + 35;
            flowState = next % 128;
            IAccountManagerResponse response;
            Account account;
            Object value;
            if ((next % 2 != 0 ? 1 : 0) != 1) {
                response = (IAccountManagerResponse) args[0];
                account = (Account) args[1];
                value = args[2];
            } else {
                response = (IAccountManagerResponse) args[0];
                account = (Account) args[0];
                value = args[2];
            }
            String newName = (String) value;
            com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().renameAccount2(response, account, newName);
            return 0;
        }
    }

    static class ForwardWithAccountValue extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private ForwardWithAccountValue() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowSeed + 95;
            flowState = next % 128;
            Object value;
            if ((next % 2 != 0 ? 1 : 0) != 0) {
                Account account = (Account) args[0];
                value = args[1];
            } else {
                Account account = (Account) args[0];
                value = args[1];
            }
            ((Integer) value).intValue();
            return method.invoke(receiver, args);
        }
    }

    static class ForwardWithIntValue extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private ForwardWithIntValue() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 95;
            flowSeed = next % 128;
            int parity = next % 2;
            ((Integer) args[0]).intValue();
            Object result = method.invoke(receiver, args);
            int after = flowState + 97;
            flowSeed = after % 128;
            int afterParity = after % 2;
            return result;
        }
    }

    static class ForwardWithAccountFlags extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private ForwardWithAccountFlags() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 3;
            flowSeed = next % 128;
            int parity = next % 2;
            Account account = (Account) args[0];
            ((Integer) args[1]).intValue();
            Object result = method.invoke(receiver, args);
            int after = flowSeed + 31;
            flowState = after % 128;
            if ((after % 2 != 0 ? 80 : 69) == 69) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static class GetAuthTokenLabel extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private GetAuthTokenLabel() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowSeed + 9;
            flowState = next % 128;
            IAccountManagerResponse response;
            String accountType;
            Object value;
            if ((next % 2 != 0 ? 0 : 1) != 1) {
                response = (IAccountManagerResponse) args[0];
                accountType = (String) args[1];
                value = args[3];
            } else {
                response = (IAccountManagerResponse) args[0];
                accountType = (String) args[1];
                value = args[2];
            }
            String authTokenType = (String) value;
            com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().getAuthTokenLabel2(response, accountType, authTokenType);
            Integer result = 0;
            int after = flowState + 115;
            flowSeed = after % 128;
            int afterParity = after % 2;
            return result;
        }
    }

    static class AccountAuthenticated extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private AccountAuthenticated() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowSeed + 1;
            flowState = next % 128;
            int parity = next % 2;
            Account account = (Account) args[0];
            Boolean authenticated = com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().accountAuthenticated2(account);
            int after = flowSeed + 93;
            flowState = after % 128;
            if ((after % 2 != 0 ? 89 : 61) != 61) {
                try {
                    int trap = 15 / 0;
                    return authenticated;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return authenticated;
        }
    }

    static class ConfirmCredentialsAsUser extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private ConfirmCredentialsAsUser() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 11;
            flowSeed = next % 128;
            if ((next % 2 == 0 ? 0 : 1) != 1) {
                IAccountManagerResponse response = (IAccountManagerResponse) args[1];
                Account account = (Account) args[1];
                Bundle bundle = (Bundle) args[3];
                boolean expectActivityLaunch = (Boolean) args[5];
                com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().confirmCredentialsAsUser2(response, account, bundle, expectActivityLaunch);
            } else {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                Account account = (Account) args[1];
                Bundle bundle = (Bundle) args[2];
                boolean expectActivityLaunch = (Boolean) args[3];
                com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().confirmCredentialsAsUser2(response, account, bundle, expectActivityLaunch);
            }
            return 0;
        }
    }

    static class EditProperties extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private EditProperties() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 107;
            flowSeed = next % 128;
            if ((next % 2 == 0 ? 97 : 72) != 72) {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                String accountType = (String) args[1];
                boolean expectActivityLaunch = (Boolean) args[4];
                com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().editProperties2(response, accountType, expectActivityLaunch);
            } else {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                String accountType = (String) args[1];
                boolean expectActivityLaunch = (Boolean) args[2];
                com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().editProperties2(response, accountType, expectActivityLaunch);
            }
            return 0;
        }
    }

    static class UpdateCredentials extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private UpdateCredentials() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 51;
            flowSeed = next % 128;
            int parity = next % 2;
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String authTokenType = (String) args[2];
            boolean expectActivityLaunch = (Boolean) args[3];
            Bundle bundle = (Bundle) args[4];
            com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().updateCredentials2(response, account, authTokenType, expectActivityLaunch, bundle);
            Integer result = 0;
            int after = flowSeed + 1;
            flowState = after % 128;
            int afterParity = after % 2;
            return result;
        }
    }

    static class AddAccountAsUser extends AddAccount {
        private AddAccountAsUser() {
            super();
        }
    }

    static class AddAccount extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private AddAccount() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 67;
            flowSeed = next % 128;
            int parity = next % 2;
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            String accountType = (String) args[1];
            String authTokenType = (String) args[2];
            String[] requiredFeatures = (String[]) args[3];
            boolean expectActivityLaunch = (Boolean) args[4];
            Bundle bundle = (Bundle) args[5];
            com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().startSystemAddAccountSession(response, accountType, authTokenType, requiredFeatures, expectActivityLaunch, bundle);
            Integer result = 0;
            int after = flowState + 73;
            flowSeed = after % 128;
            if ((after % 2 != 0 ? 0 : 1) != 0) {
                try {
                    int trap = 72 / 0;
                    return result;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return result;
        }
    }

    static class GetAuthToken extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private GetAuthToken() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 117;
            flowSeed = next % 128;
            int parity = next % 2;
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String authTokenType = (String) args[2];
            boolean notifyOnAuthFailure = (Boolean) args[3];
            boolean expectActivityLaunch = (Boolean) args[4];
            Bundle bundle = (Bundle) args[5];
            com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                    .getAuthToken2(response, account, authTokenType, notifyOnAuthFailure, expectActivityLaunch, bundle);
            Integer result = 0;
            int after = flowSeed + 3;
            flowState = after % 128;
            int afterParity = after % 2;
            return result;
        }
    }

    static class ForwardWithAccountOptions extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private ForwardWithAccountOptions() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowSeed + 47;
            flowState = next % 128;
            Integer result;
            if ((next % 2 != 0 ? 3 : 4) != 4) {
                Account account = (Account) args[0];
                String name = (String) args[1];
                ((Integer) args[4]).intValue();
                ((Boolean) args[3]).booleanValue();
                method.invoke(receiver, args);
                result = 1;
            } else {
                Account account = (Account) args[0];
                String name = (String) args[1];
                ((Integer) args[2]).intValue();
                ((Boolean) args[3]).booleanValue();
                method.invoke(receiver, args);
                result = 0;
            }
            int after = flowSeed + 23;
            flowState = after % 128;
            if ((after % 2 != 0 ? 10 : 11) != 10) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static class SetUserData extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private SetUserData() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 87;
            flowSeed = next % 128;
            Account account;
            String key;
            Object value;
            if ((next % 2 == 0 ? 1 : 0) != 0) {
                account = (Account) args[0];
                key = (String) args[0];
                value = args[3];
            } else {
                account = (Account) args[0];
                key = (String) args[1];
                value = args[2];
            }
            String data = (String) value;
            com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().setUserData2(account, key, data);
            Integer result = 0;
            int after = flowState + 23;
            flowSeed = after % 128;
            int afterParity = after % 2;
            return result;
        }
    }

    static class ClearPassword extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private ClearPassword() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowSeed + 73;
            flowState = next % 128;
            Account account = (Account) ((next % 2 != 0 ? 1 : 0) != 0 ? args[0] : args[0]);
            com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().clearPassword2(account);
            Integer result = 0;
            int after = flowState + 65;
            flowSeed = after % 128;
            int afterParity = after % 2;
            return result;
        }
    }

    static class SetPassword extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private SetPassword() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 73;
            flowSeed = next % 128;
            int parity = next % 2;
            Account account = (Account) args[0];
            String password = (String) args[1];
            com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().setPassword2(account, password);
            Integer result = 0;
            int after = flowSeed + 97;
            flowState = after % 128;
            int afterParity = after % 2;
            return result;
        }
    }

    static class SetAuthToken extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private SetAuthToken() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowSeed + 51;
            flowState = next % 128;
            Account account;
            String authTokenType;
            Object value;
            if ((next % 2 != 0 ? 1 : 0) != 0) {
                account = (Account) args[1];
                authTokenType = (String) args[0];
                value = args[3];
            } else {
                account = (Account) args[0];
                authTokenType = (String) args[1];
                value = args[2];
            }
            String authToken = (String) value;
            com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().setAuthToken2(account, authTokenType, authToken);
            Integer result = 0;
            int after = flowState + 11;
            flowSeed = after % 128;
            if ((after % 2 == 0 ? 6 : 68) == 68) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static class PeekAuthToken extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private PeekAuthToken() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 113;
            flowSeed = next % 128;
            int parity = next % 2;
            int one = 1;
            Account account;
            Object value;
            if ((parity == 0 ? 1 : 0) != 0) {
                account = (Account) args[0];
                value = args[0];
            } else {
                account = (Account) args[0];
                value = args[1];
            }
            String authTokenType = (String) value;
            String authToken = com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().peekAuthToken2(account, authTokenType);
            int after = flowSeed + 9;
            flowState = after % 128;
            if ((after % 2 == 0 ? 0 : one) == 0) {
                return authToken;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static class InvalidateAuthToken extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private InvalidateAuthToken() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowSeed + 125;
            flowState = next % 128;
            int parity = next % 2;
            String accountType = (String) args[0];
            String authToken = (String) args[1];
            com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().invalidateAuthToken2(accountType, authToken);
            Integer result = 0;
            int after = flowState + 23;
            flowSeed = after % 128;
            int afterParity = after % 2;
            return result;
        }
    }

    static class ForwardWithResponse extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private ForwardWithResponse() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 3;
            flowSeed = next % 128;
            int parity = next % 2;
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            ((Integer) args[2]).intValue();
            ((Integer) args[3]).intValue();
            method.invoke(receiver, args);
            Integer result = 0;
            int after = flowSeed + 57;
            flowState = after % 128;
            if ((after % 2 != 0 ? 89 : 87) == 87) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static class RemoveAccountExplicitly extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private RemoveAccountExplicitly() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 89;
            flowSeed = next % 128;
            int parity = next % 2;
            Account account = (Account) args[0];
            Boolean removed = com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().removeAccountExplicitly2(account);
            int after = flowState + 75;
            flowSeed = after % 128;
            if ((after % 2 == 0 ? 63 : 17) == 17) {
                return removed;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static class RemoveAccount extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private RemoveAccount() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 29;
            flowSeed = next % 128;
            int parity = next % 2;
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            boolean expectActivityLaunch = (Boolean) args[2];
            com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().removeAccount2(response, account, expectActivityLaunch);
            Integer result = 0;
            int after = flowState + 115;
            flowSeed = after % 128;
            if ((after % 2 == 0 ? 93 : 54) != 93) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static class RemoveAccountAsUser extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private RemoveAccountAsUser() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowSeed + 1;
            flowState = next % 128;
            int parity = next % 2;
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            boolean expectActivityLaunch = (Boolean) args[2];
            com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().removeAccount2(response, account, expectActivityLaunch);
            Integer result = 0;
            int after = flowState + 87;
            flowSeed = after % 128;
            int afterParity = after % 2;
            return result;
        }
    }

    static class AddAccountExplicitly extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private AddAccountExplicitly() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 105;
            flowSeed = next % 128;
            boolean added;
            if ((next % 2 == 0 ? 17 : 98) != 98) {
                Account account = (Account) args[0];
                String password = (String) args[1];
                Bundle bundle = (Bundle) args[4];
                added = com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().addAccountExplicitly2(account, password, bundle);
            } else {
                Account account = (Account) args[0];
                String password = (String) args[1];
                Bundle bundle = (Bundle) args[2];
                added = com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().addAccountExplicitly2(account, password, bundle);
            }
            return added;
        }
    }

    static class GetAccountsByFeatures extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private GetAccountsByFeatures() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowSeed + 33;
            flowState = next % 128;
            if ((next % 2 != 0 ? 70 : 2) != 70) {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                String accountType = (String) args[1];
                String[] features = (String[]) args[2];
                com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                        .getAccountsByFeatures2(response, accountType, features, VirtualClient.getInst().getVirtualClientPkgName());
            } else {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                String accountType = (String) args[0];
                String[] features = (String[]) args[5];
                com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                        .getAccountsByFeatures2(response, accountType, features, VirtualClient.getInst().getVirtualClientPkgName());
            }
            return 0;
        }
    }

    static class HasFeatures extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private HasFeatures() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowSeed + 37;
            flowState = next % 128;
            if ((next % 2 != 0 ? 0 : 1) != 0) {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                Account account = (Account) args[1];
                String[] features = (String[]) args[2];
                com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                        .hasFeatures2(response, account, features, VirtualClient.getInst().getVirtualClientPkgName());
            } else {
                IAccountManagerResponse response = (IAccountManagerResponse) args[1];
                Account account = (Account) args[0];
                String[] features = (String[]) args[2];
                com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                        .hasFeatures2(response, account, features, VirtualClient.getInst().getVirtualClientPkgName());
            }
            return 0;
        }
    }

    static class GetAccountsAsUser extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private GetAccountsAsUser() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowSeed + 37;
            flowState = next % 128;
            int parity = next % 2;
            String accountType = (String) args[0];
            Account[] accounts = com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().getAccountsForClient(accountType);
            int after = flowState + 41;
            flowSeed = after % 128;
            int afterParity = after % 2;
            return accounts;
        }
    }

    static class GetAccountsByFeaturesAsUser extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private GetAccountsByFeaturesAsUser() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowSeed + 11;
            flowState = next % 128;
            int parity = next % 2;
            int zero = 0;
            Integer result;
            if ((parity != 0 ? 0 : 1) != 1) {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                String accountType = (String) args[1];
                String[] features = (String[]) args[2];
                com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                        .getAccountsByFeatures2(response, accountType, features, VirtualClient.getInst().getVirtualClientPkgName());
                result = 1;
            } else {
                IAccountManagerResponse response = (IAccountManagerResponse) args[0];
                String accountType = (String) args[1];
                String[] features = (String[]) args[2];
                com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance()
                        .getAccountsByFeatures2(response, accountType, features, VirtualClient.getInst().getVirtualClientPkgName());
                result = 0;
            }
            int after = flowSeed + 31;
            flowState = after % 128;
            if ((after % 2 != 0 ? 1 : zero) == 0) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static class GetAccountsByType extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private GetAccountsByType() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 43;
            flowSeed = next % 128;
            int parity = next % 2;
            String accountType = (String) args[0];
            Account[] accounts = com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().getAccountsForClient(accountType);
            int after = flowSeed + 7;
            flowState = after % 128;
            int afterParity = after % 2;
            return accounts;
        }
    }

    static class GetAllAccounts extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private GetAllAccounts() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowSeed + 1;
            flowState = next % 128;
            String accountType = (String) ((next % 2 != 0 ? 0 : 1) != 1 ? args[0] : args[0]);
            return com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().getAccountsForClient(null);
        }
    }

    static class GetAccountsForPackage extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private GetAccountsForPackage() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 81;
            flowSeed = next % 128;
            String accountType = (String) ((next % 2 == 0 ? 2 : 55) != 2 ? args[0] : args[1]);
            Account[] accounts = com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().getAccountsForClient(accountType);
            int after = flowSeed + 73;
            flowState = after % 128;
            if ((after % 2 != 0 ? 67 : 73) != 67) {
                return accounts;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static class GetAuthenticatorTypes extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private GetAuthenticatorTypes() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowState + 93;
            flowSeed = next % 128;
            int parity = next % 2;
            AuthenticatorDescription[] descriptions = com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().getAuthenticatorTypes2();
            int after = flowSeed + 71;
            flowState = after % 128;
            int afterParity = after % 2;
            return descriptions;
        }
    }

    static class GetUserData extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private GetUserData() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowSeed + 29;
            flowState = next % 128;
            int parity = next % 2;
            Account account = (Account) args[0];
            String key = (String) args[1];
            String data = com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().getUserData2(account, key);
            int after = flowSeed + 73;
            flowState = after % 128;
            int afterParity = after % 2;
            return data;
        }
    }

    static class GetPassword extends MethodProxy {
        private static int flowState;
        private static int flowSeed = 1;

        private GetPassword() {}

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int next = flowSeed + 25;
            flowState = next % 128;
            int parity = next % 2;
            Account account = (Account) args[0];
            String password = com.calvitia.sdk.client.virtualservice.accounts.Application.getInstance().getPassword2(account);
            int after = flowSeed + 111;
            flowState = after % 128;
            if ((after % 2 == 0 ? 1 : 0) != 0) {
                return password;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}

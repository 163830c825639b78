/*
 * A bound service that answers the OpenID identity binder protocol by relaying each request to the
 * system identify service under this application's own package name and signing hash. onBind
 * returns a Binder whose onTransact accepts only the first call transaction, checks the interface
 * token, then calls queryOpenId. queryOpenId binds to the system service, waits for the
 * connection, repeats the transaction with the local identity and then unbinds. The caller's
 * package name and signature are read from the request but not forwarded, and a failed lookup
 * produces an empty id string rather than an error reply.
 */
package com.calvitia.sdk.openid.proxy;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 代理 Heytap OpenID 查询，以宿主包名和签名转发给系统的 IdentifyService
 **/
public class ProxyHeytapIdentifyService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is made for each bind; it holds the application context rather than the
        // service instance.
        return new HeytapIdentifyServiceImpl(getApplicationContext());
    }

    static class HeytapIdentifyServiceImpl extends Binder {

        private static final String DESCRIPTOR = "com.heytap.openid.IOpenID";

        static final int TRANSACTION_GET_ID = IBinder.FIRST_CALL_TRANSACTION;

        private Context context;

        public HeytapIdentifyServiceImpl(Context context) {
            this.context = context;
        }

        /**
         * Returns the lower-case hex SHA-1 of the package's first signing certificate, and throws
         * if the package is unknown. OR-ing each byte with 0x100 forces toHexString to produce
         * three digits, and substring(1, 3) keeps the last two. Example: byte 0x0A becomes "10a",
         * then "0a" rather than "a". A 20-byte digest gives 40 characters.
         */
        String getSignatureHash(String pkg) throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
            PackageInfo pi = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            Signature[] signatures = pi.signatures;
            Signature signature = signatures[0];
            byte[] signatureByte = signature.toByteArray();
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            byte[] bytes = messageDigest.digest(signatureByte);
            StringBuilder sb = new StringBuilder();
            for (byte aByte : bytes) {
                String str = Integer.toHexString(aByte & 0xFF | 0x100).substring(1, 3);
                sb.append(str);
            }
            return sb.toString();
        }

        @SuppressWarnings("all")
        String queryOpenId(String callerPackageName, String callerSignature, String type) {
            String result = "";
            CountDownLatch latch = new CountDownLatch(1);
            Intent bindIntent = new Intent("action.com.heytap.openid.OPEN_ID_SERVICE");
            bindIntent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
            // A one-element array lets the anonymous connection hand the binder back; the latch
            // makes that write visible to the waiting thread.
            IBinder[] identifyBinders = new IBinder[]{null};
            ServiceConnection connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    identifyBinders[0] = service;
                    latch.countDown();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    identifyBinders[0] = null;
                    latch.countDown();
                }
            };
            // If the bind produces no callback, the wait below runs out its 10 seconds and the
            // result stays empty.
            context.bindService(bindIntent, connection, BIND_AUTO_CREATE);
            try {
                // The await's timeout result is ignored; the null check on the binder decides
                // whether to transact.
                latch.await(10, TimeUnit.SECONDS);
                if (identifyBinders[0] != null) {
                    String packageName = context.getPackageName();
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // The request layout mirrors what onTransact reads: interface token,
                        // package name, signature hash, then type. The reply is read as an
                        // exception header followed by the id string.
                        data.writeInterfaceToken(DESCRIPTOR);
                        data.writeString(packageName);
                        String signatureHash = getSignatureHash(packageName);
                        data.writeString(signatureHash);
                        data.writeString(type);
                        identifyBinders[0].transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                        // A remote failure is rethrown here, and the outer catch turns it into an
                        // empty result.
                        reply.readException();
                        result = reply.readString();
                    } finally {
                        data.recycle();
                        reply.recycle();
                    }
                }
            } catch (Exception ignore) {
            } finally {
                // Unbinds after success, timeout or failure alike.
                context.unbindService(connection);
            }
            return result;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_GET_ID) {
                data.enforceInterface(DESCRIPTOR);
                String callerPackageName = data.readString();
                String callerSignature = data.readString();
                String type = data.readString();
                String token = queryOpenId(callerPackageName, callerSignature, type);
                reply.writeNoException();
                reply.writeString(token);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public String getInterfaceDescriptor() {
            return DESCRIPTOR;
        }
    }


}

package com.volcengine.cloudphone.apiservice;

/** Stand-in for the Volcengine cloud SDK's message channel with the remote device (the SDK is not rebuilt). */
public interface IMessageChannel {

    void setMessageListener(IMessageReceiver receiver);

    interface IChannelMessage {
        String getPayload();
    }

    interface IChannelBinaryMessage {
    }

    interface IMessageReceiver {
        void onError(int code, String message);

        void onReceiveBinaryMessage(IChannelBinaryMessage message);

        void onReceiveMessage(IChannelMessage message);

        void onRemoteOffline(String uid);

        void onRemoteOnline(String uid);

        void onSentResult(boolean success, String message);

        void ready();
    }
}

package com.fennono.sdk.recorder;

/**
 * What HBRecorder reports: b() recording started, d() the video is written, a(code, reason) it
 * failed; a() paused and c() resumed.
 */
public interface HBRecorderListener {
    void b();

    void d();

    void a(int errorCode, String reason);

    void a();

    void c();
}

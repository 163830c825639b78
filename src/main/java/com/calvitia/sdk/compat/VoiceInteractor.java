package com.calvitia.sdk.compat;

import java.io.FileInputStream;

/**
 * Reads the current process name from /proc/self/cmdline; null where that file can't be read.
 */
public class VoiceInteractor {

    public static String getProcessName() {
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return end > 0 ? new String(buffer, 0, end) : null;
        } catch (Exception e) {
            return null;
        }
    }
}

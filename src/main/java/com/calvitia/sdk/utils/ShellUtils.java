package com.calvitia.sdk.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ShellUtils {
    /**
     * Blocks until the process exits. Its output, with errors merged in, is read and dropped so
     * that a full pipe cannot stop it. Any failure is ignored.
     */
    public static void execAndWait(String str) {
        try {
            Process process = new ProcessBuilder(str.trim().split("\\s+")).redirectErrorStream(true).start();
            try (InputStream output = process.getInputStream()) {
                byte[] buffer = new byte[4096];
                while (output.read(buffer) != -1) {
                }
            }
            process.waitFor();
        } catch (Exception unused) {
        }
    }

    /**
     * Reads stdout only, trims trailing whitespace, and returns null on error.
     */
    public static String execAndRead(String str) {
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec(str).getInputStream()));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    return sb.toString().trim();
                }
                sb.append(readLine + "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

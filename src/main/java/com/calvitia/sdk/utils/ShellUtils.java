package com.calvitia.sdk.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ShellUtils {
    /**
     * Blocks until the process exits; any failure is ignored.
     */
    public static void execAndWait(String str) {
        try {
            Runtime.getRuntime().exec(str).waitFor();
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

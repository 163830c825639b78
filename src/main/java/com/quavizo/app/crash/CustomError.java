/*
 * Formats a throwable and its chain of causes into one block of text and writes it to the debug
 * log under the tag "error".
 */
package com.quavizo.app.crash;

import com.mvvm.util.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CustomError {
    private static final String netErrorTag = "NET_ERROR";

    public static void logError(Throwable e){
        try {
            StringBuilder buffer = new StringBuilder();
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            e.printStackTrace(printWriter);

            // printStackTrace already writes the "Caused by" sections, so each cause's trace shows
            // up a second time when this loop prints it on its own.
            Throwable cause = e.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            printWriter.close();
            String result = writer.toString();
            buffer.append(result);
            Logger.d("error",buffer.toString());

        }catch (Exception ie){
            ie.printStackTrace();
        }


    }
}

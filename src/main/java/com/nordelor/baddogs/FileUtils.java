/*
 * Reads a text asset line by line into one string, which the page adapter then fills in and loads
 * into a web view.
 */
package com.nordelor.baddogs;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class FileUtils {
    /**
     * Every line, including the last, ends with the platform separator; returns null if opening or
     * reading fails.
     */
    public static String readFileFromAssetsToString(Context context, String fileName){

        // Try-with-resources closes the reader, and with it the asset stream, whether reading
        // succeeds or fails.
        try (BufferedReader in = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(
                            fileName)))) {

            StringBuilder buf = new StringBuilder();
            String str;
            // readLine drops each line's terminator, so appending this one makes \r\n and \n
            // endings both come back as the platform's own, which is \n on Android.
            String NL = System.getProperty("line.separator");

            while ((str = in.readLine()) != null) {
                buf.append(str);
                buf.append(NL);
            }
            return buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, such as a missing asset; AssetsTest relies on this
        // null.
        return null;
    }
}

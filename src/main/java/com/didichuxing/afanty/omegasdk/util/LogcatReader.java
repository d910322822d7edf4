/*
 * Captures recent logcat output for the running process by starting the logcat command and keeping
 * only the lines that carry this process's id. A background thread drains the command's error
 * stream while the main loop reads standard output. Any failure is swallowed, and the caller gets
 * whatever text was collected, which may be empty.
 */
package com.didichuxing.afanty.omegasdk.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LogcatReader {

    public static String getRecentLogcat() {
        // Requests the last 100 lines. Filtering by pid can leave fewer of them in the result.
        return readLogcat(100);
    }

    private static String readLogcat(final int numOfLines) {
        final int pid = android.os.Process.myPid();
        String pidStr = null;
        if (pid > 0) {
            // In "-v time" output the pid sits inside parentheses before the colon, as in "I/Tag(
            // 1234): msg", so "1234):" matches only that pid. If the pid is not positive, no
            // filter is applied.
            pidStr = Integer.toString(pid) + "):";
        }

        List<String> cmdList = new ArrayList<String>();
        cmdList.add("logcat");
        cmdList.addAll(Arrays.asList("-t", String.valueOf(numOfLines), "-v", "time"));

        StringBuilder sb = new StringBuilder();

        try {
            final Process process = Runtime.getRuntime().exec(cmdList.toArray(new String[cmdList.size()]));
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            // Draining stderr on its own thread stops the child process from stalling on a full
            // error pipe while stdout is still being read.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // read error stream
                    try {
                        InputStream errorStream = process.getErrorStream();
                        byte[] bytes = new byte[1024];
                        while (errorStream.read(bytes) >= 0) ;
                        errorStream.close();
                    } catch (Throwable ignored) {
                    }
                }
            }).start();

            // Reads at most numOfLines lines and stops early at end of stream.
            for (int i = 0; i < numOfLines; i++) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                if (pidStr == null || line.contains(pidStr)) {
                    sb.append(line).append("\n");
                }
            }
            bufferedReader.close();
        } catch (Throwable ignored) {
        }

        return sb.toString();
    }
}

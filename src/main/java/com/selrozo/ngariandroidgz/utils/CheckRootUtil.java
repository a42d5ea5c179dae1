/*
 * Guesses whether the device is rooted by combining several probes: build tags, a superuser
 * package file, whether a busybox command runs, whether /data accepts a write that reads back, and
 * whether su exits successfully. isDeviceRooted runs them in that order and stops at the first
 * that reports true, so the later probes, which start processes or write files, run only when
 * earlier ones find nothing. The file helpers report failure as false or null instead of throwing,
 * which checkAccessRootData depends on.
 */
package com.selrozo.ngariandroidgz.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class CheckRootUtil {

    public static boolean isDeviceRooted() {
        if (CheckRootUtil.checkDeviceDebuggable()) {
            return true;
        }

        if (CheckRootUtil.checkSuperuserApk()) {
            return true;
        }

        if (CheckRootUtil.checkBusybox()) {
            return true;
        }

        if (CheckRootUtil.checkAccessRootData()) {
            return true;
        }

        return CheckRootUtil.checkGetRootAuth();
    }

    public synchronized static boolean checkAccessRootData() {
        try {
            // The write succeeds only if the app can create a file under /data; writeFile returns
            // false and readFile returns null on failure, so result equals "test_ok" only when
            // both steps worked.
            writeFile("/data/su_test", "test_ok");
            String result = readFile("/data/su_test");
            if ("test_ok".equals(result)) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static Boolean writeFile(String path, String message) {
        FileOutputStream fo;
        try {
            fo = new FileOutputStream(path);
            fo.write(message.getBytes());
            fo.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String readFile(String path) {
        File filename = new File(path);
        InputStream instream = null;
        try {
            instream = new FileInputStream(filename);
            // Reads in 1024-byte chunks until read returns -1 at end of file; the bytes are then
            // decoded with the platform default charset.
            byte[] buffer = new byte[1024];
            int len = 0;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((len = instream.read(buffer)) > 0) {
                baos.write(buffer, 0, len);
            }
            return new String(baos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public synchronized static boolean checkGetRootAuth() {
        Process process = null;
        DataOutputStream os = null;
        try {
            // exec throws when no su binary can be started, and the catch turns that into false.
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            // Sending exit ends the su shell at once so waitFor returns; exit value 0 counts as
            // rooted and any other value as not rooted.
            os.writeBytes("exit\n");
            os.flush();
            int exitValue = process.waitFor();
            if (exitValue == 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public synchronized static boolean checkBusybox() {
        ArrayList<String> result = null;
        try {
            result = executeCommand(new String[]{"busybox", "df"});
        } catch (Exception e) {
            return false;
        }
        // executeCommand returns null only when exec itself throws; once the process starts it
        // returns a list, even an empty one, so this returns true whenever a busybox binary can be
        // launched.
        if (result != null) {
            return true;
        }
        return false;
    }

    public static ArrayList<String> executeCommand(String[] shellCmd) {
        ArrayList<String> ret = new ArrayList<String>();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(shellCmd);
        } catch (Exception e) {
            return null;
        }
        BufferedWriter bufferedWriter = new BufferedWriter(
                new OutputStreamWriter(process.getOutputStream()));
        BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(process.getInputStream()));
        try {
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                ret.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static boolean checkDeviceDebuggable() {
        String buildTags = Build.TAGS;
        // Build.TAGS containing test-keys means the system image was signed with test keys rather
        // than release keys.
        return buildTags != null && buildTags.contains("test-keys");
    }

    public static boolean checkSuperuserApk() {
        try {
            File file = new File("/system/app/Superuser.apk");
            if (file.exists()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean checkRootPathSU() {
        // Looks for a file named su in each of these five directories and returns true at the
        // first one found.
        String paths[] = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        try {
            for (String path : paths) {
                File file = new File(path + "su");
                if (file.exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}

/*
 * Installs the helper APK as a privileged system app through root shell commands and reports how
 * it is installed. getHelperState compares the installed package's system flag and version code
 * with HELPER_VERSION_CODE. downloadApp and installAsSystemApp both start from extractApk, which
 * copies the asset into a folder and returns its path. The root steps go through runRootCmdOrFail,
 * which turns any failure into a SystemAppManagementException with a localized message.
 * getSystemApkPath picks the target by API level, and uninstall derives the same path, so install
 * and removal always agree on where the APK lives.
 */
package com.mivavan.widgets.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.c.a.a_2;
import com.c.a.c.e;
import com.mivavan.widgets.R;
import com.mivavan.widgets.WidgetApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Manages the helper app, which works only when installed as a system app. Its APK ships in the
 * app's assets; it is installed and removed through the root shell.
 */
public class SystemAppUtilities {

    /**
     * The helper's APK in the assets, also the file name it is extracted and installed under.
     */
    public static final String HELPER_APK = "RWHelper.apk";
    /**
     * The package that getHelperState looks up and that "pm uninstall" removes.
     */
    public static final String HELPER_PACKAGE = "com.mivavan.widgets.helper";
    /**
     * Version code of the helper APK in the assets; an installed helper below it needs an update.
     */
    public static final int HELPER_VERSION_CODE = 1;

    /**
     * 1: installed as a system app and up to date; 2: installed but older or not a system app, so
     * it needs an update; 3: not installed.
     */
    public static int getHelperState(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(HELPER_PACKAGE, 0);
            // FLAG_SYSTEM is set only for packages the platform loaded from the system partition,
            // so a helper the user installed as a normal app reads as not system.
            boolean system = (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            // For example, a system helper with versionCode 1 returns 1, and one with versionCode
            // 0 returns 2. A non-system helper returns 2 whatever its version.
            return system && info.versionCode >= HELPER_VERSION_CODE ? 1 : 2;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not found means the helper is not installed, which is state 3.
            return 3;
        }
    }

    /**
     * Extracts the helper APK to the app's folder on external storage, for a manual install.
     * Returns its path, or an empty string when no external storage is mounted.
     */
    public static String downloadApp(Context context) throws SystemAppManagementException {
        // getExternalFilesDir can also return null when storage is mounted, so both cases end at
        // the empty-string return.
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? context.getExternalFilesDir(null) : null;
        if (dir == null) {
            return "";
        }
        return extractApk(context, dir);
    }

    /**
     * Copies the helper APK into the system partition, where it is taken as a system app from the
     * next boot.
     */
    public static void installAsSystemApp(Context context) throws SystemAppManagementException {
        // The APK is first copied into internal storage so the root shell's cat has a file to
        // read. That copy is left behind after the install.
        String apk = extractApk(context, context.getFilesDir());
        String target = getSystemApkPath();
        // This is the parent folder of the target. For example, on API 21 it is
        // /system/priv-app/RWHelper, and on API 19 it is /system/priv-app.
        String dir = target.substring(0, target.lastIndexOf('/'));
        // The partition is remounted read-write before any write and read-only at the end. The
        // mkdir and chmod steps give the folder 755 and the APK 644 so the platform can read it.
        // Whatever runRootCmd throws surfaces as a SystemAppManagementException.
        runRootCmdOrFail(context,
                "mount -o rw,remount /system",
                "mkdir -p " + dir,
                "cat " + apk + " > " + target,
                "chmod 755 " + dir,
                "chmod 644 " + target,
                "mount -o ro,remount /system");
    }

    /**
     * Removes the helper from the system partition and uninstalls it.
     */
    public static void uninstallApp(Context context) throws SystemAppManagementException {
        // From API 21 the APK has a folder of its own, which goes with it.
        String target = getSystemApkPath();
        // Before API 21 only the APK file is removed, because its parent is the shared priv-app or
        // app folder.
        String remove = WidgetApp.API21 ? target.substring(0, target.lastIndexOf('/')) : target;
        // The package is uninstalled only after the partition is back to read-only, and in the
        // same shell call.
        runRootCmdOrFail(context,
                "mount -o rw,remount /system",
                "rm -rf " + remove,
                "mount -o ro,remount /system",
                "pm uninstall " + HELPER_PACKAGE);
    }

    /**
     * Runs the commands in one root shell; throws when the shell can't be opened or a command
     * fails.
     */
    public static void runRootCmd(String... commands) {
        e command = new e(0, commands);
        a_2 shell = a_2.b(true);
        shell.a(command);
    }

    /**
     * Catching Throwable means runtime exceptions and errors from the shell both become one
     * SystemAppManagementException with the fail_to_run_root_cmd message. The cause is not
     * attached.
     */
    private static void runRootCmdOrFail(Context context, String... commands)
            throws SystemAppManagementException {
        try {
            runRootCmd(commands);
        } catch (Throwable t) {
            throw new SystemAppManagementException(context.getString(R.string.fail_to_run_root_cmd));
        }
    }

    /**
     * Privileged system apps live in priv-app from API 19, each in a folder of its own from API 21.
     */
    private static String getSystemApkPath() {
        // API21 is tested first, since a device on 21 or later is assumed to pass the API 19 test
        // as well. This gives /system/priv-app/RWHelper/RWHelper.apk.
        if (WidgetApp.API21) {
            return "/system/priv-app/RWHelper/" + HELPER_APK;
        }
        // On API 19 and 20 this gives /system/priv-app/RWHelper.apk, and on older devices
        // /system/app/RWHelper.apk.
        return (WidgetApp.API19 ? "/system/priv-app/" : "/system/app/") + HELPER_APK;
    }

    /**
     * Any existing file of the same name is overwritten. If an IOException occurs, a partly
     * written file may stay, and the error is reported with the awh_extract_sdcard_error message.
     */
    private static String extractApk(Context context, File dir) throws SystemAppManagementException {
        File file = new File(dir, HELPER_APK);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(HELPER_APK);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at end of stream, and only the bytes read are written, so a
            // last short chunk is copied exactly.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException ex) {
            throw new SystemAppManagementException(context.getString(R.string.awh_extract_sdcard_error));
        } finally {
            // Both streams are closed even when the asset failed to open, because close skips
            // nulls.
            close(in);
            close(out);
        }
        return file.getAbsolutePath();
    }

    /**
     * IOException on close is swallowed, so a close failure after a complete copy still returns
     * the path.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}

/*
 * Stand-in (not the real library) for the shell class of the root shell library the app was built
 * with, standing in for the device's su. It runs nothing on this machine: every command line it is
 * given is recorded (commands(), also printed to stdout) and `settings put TABLE KEY VALUE` is
 * applied to the app's own Settings provider, so actions that read the setting see the result.
 * It reports a rooted device with access granted until a test switches that off.
 */
package com.c.a;

import android.app.Application;
import android.content.ContentResolver;
import android.provider.Settings;

import com.c.a.c.e;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private static final List<String> sCommands = new ArrayList<String>();
    private static volatile boolean sRooted = true;
    private static volatile boolean sAccessGiven = true;

    private a_2() {
    }

    /** Opens a shell; a root shell cannot be opened when access is not given. */
    public static a_2 b(boolean root) {
        if (root && !c()) {
            throw new SecurityException("su: root access not given");
        }
        return new a_2();
    }

    /** Runs the command: applies the settings writes in each line, then records the line as done. */
    public e a(e command) {
        for (String line : command.getCommands()) {
            System.out.println("su: " + line);
            for (String part : line.split("[;\n]")) {
                applySetting(part.trim().split("\\s+"));
            }
            synchronized (sCommands) {
                sCommands.add(line);
            }
        }
        return command;
    }

    /** Root access given. */
    public static boolean c() {
        return sRooted && sAccessGiven;
    }

    /** Root (su) available on the device. */
    public static boolean d() {
        return sRooted;
    }

    private static void applySetting(String[] words) {
        if (words.length != 5 || !"settings".equals(words[0]) || !"put".equals(words[1])) {
            return;
        }
        ContentResolver resolver = currentApplication().getContentResolver();
        if ("system".equals(words[2])) {
            Settings.System.putString(resolver, words[3], words[4]);
        } else if ("secure".equals(words[2])) {
            Settings.Secure.putString(resolver, words[3], words[4]);
        } else if ("global".equals(words[2])) {
            Settings.Global.putString(resolver, words[3], words[4]);
        }
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** The command lines given so far, oldest first (for tests). */
    public static List<String> commands() {
        synchronized (sCommands) {
            return new ArrayList<String>(sCommands);
        }
    }

    /** For tests: forget the recorded commands. */
    public static void clearCommands() {
        synchronized (sCommands) {
            sCommands.clear();
        }
    }

    /** For tests: whether the device is rooted and whether su grants access. */
    public static void setRoot(boolean rooted, boolean accessGiven) {
        sRooted = rooted;
        sAccessGiven = accessGiven;
    }
}

/*
 * Stand-in (not the real library) for the command class of the root shell library the app was
 * built with: an id and the shell command lines to run, handed to a_2.a(e).
 */
package com.c.a.c;

public class e {
    private final int mId;
    private final String[] mCommands;

    public e(int id, String... commands) {
        mId = id;
        mCommands = commands == null ? new String[0] : commands.clone();
    }

    public int getId() {
        return mId;
    }

    public String[] getCommands() {
        return mCommands.clone();
    }
}

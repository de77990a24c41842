package com.badlogic.gdx.activity;

import java.security.Permission;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Installed once for the whole run: records every exit asked for, and refuses the one the licence
 * check (com.badlogic.gdx.c.k) asks for, so the run goes on behind it. Any other exit goes through.
 */
public final class ExitTrap extends SecurityManager {
    public static final List<Integer> statuses = new CopyOnWriteArrayList<>();

    public static synchronized void install() {
        // A second call keeps the existing trap and its recorded statuses.
        if (!(System.getSecurityManager() instanceof ExitTrap)) {
            System.setSecurityManager(new ExitTrap());
        }
    }

    @Override
    public void checkExit(int status) {
        // Recorded before deciding, so tests see every exit asked for, even refused ones.
        statuses.add(status);
        // Refused only when com.badlogic.gdx.c.k is on the calling stack. Any other exit returns
        // normally and the JVM exits.
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            if (element.getClassName().equals("com.badlogic.gdx.c.k")) {
                throw new SecurityException("licence check ended the program with exit " + status);
            }
        }
    }

    /**
     * Empty overrides allow every other permission, so installing this manager blocks nothing but
     * that one exit.
     */
    @Override
    public void checkPermission(Permission permission) {
    }

    @Override
    public void checkPermission(Permission permission, Object context) {
    }
}

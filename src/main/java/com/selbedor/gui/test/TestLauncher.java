package com.selbedor.gui.test;

import com.selbedor.gui.framework.Launcher;

/**
 * A Launcher whose main installs a TestLauncher.
 */
public class TestLauncher extends Launcher {
    public static void main(String[] args) {
        launchFromCommandLine(new TestLauncher(), args);
    }
}

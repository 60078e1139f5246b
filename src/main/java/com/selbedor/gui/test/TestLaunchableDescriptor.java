package com.selbedor.gui.test;

/**
 * The launch descriptor of TestLaunchable; the launcher reads shareJVM and internal at each launch.
 */
public class TestLaunchableDescriptor {
    public static boolean separateFrame = false;
    public static boolean shareJVM = true;
    public static boolean internal = true;
    public static boolean checkOther = false;
}

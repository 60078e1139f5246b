package com.selbedor.gui.test;

import javax.swing.JApplet;

/**
 * An applet whose state is 0, 1, 2 and 3 after init, start, stop and destroy.
 */
public class TestApplet extends JApplet {
    private short state = -1;

    public short getState() {
        return state;
    }

    public void init() {
        state = 0;
    }

    public void start() {
        state = 1;
    }

    public void stop() {
        state = 2;
    }

    public void destroy() {
        state = 3;
    }
}

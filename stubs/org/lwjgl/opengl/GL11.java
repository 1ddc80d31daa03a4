/*
 * Appends each call to the shared static calls list, logging glColor4ub bytes unsigned, 0 to 255.
 */
package org.lwjgl.opengl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for LWJGL's GL11: a renderer, so it only records the calls, e.g. "glEnable [3042]". */
public class GL11 {
    public static final int GL_SRC_ALPHA = 770, GL_ONE_MINUS_SRC_ALPHA = 771, GL_TEXTURE_2D = 3553, GL_BLEND = 3042, GL_QUADS = 7;
    public static final List<String> calls = new ArrayList<>();

    static void call(String name, Object... args) { calls.add(name + " " + Arrays.toString(args)); }

    public static void glEnable(int cap) { call("glEnable", cap); }
    public static void glDisable(int cap) { call("glDisable", cap); }
    public static void glBlendFunc(int src, int dst) { call("glBlendFunc", src, dst); }
    public static void glBegin(int mode) { call("glBegin", mode); }
    public static void glVertex2f(float x, float y) { call("glVertex2f", x, y); }
    public static void glEnd() { call("glEnd"); }
    public static void glColor4ub(byte r, byte g, byte b, byte a) { call("glColor4ub", r & 255, g & 255, b & 255, a & 255); }
}

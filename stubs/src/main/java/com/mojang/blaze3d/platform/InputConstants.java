/* Stand-in for Minecraft's InputConstants, not the real class: a letter key's code is its upper-case character. */
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_B = 'B';
    public static final int KEY_V = 'V';

    public enum Type {
        KEYSYM
    }
}

/* Stand-in for Minecraft's Options, not the real class. */
package net.minecraft.client;

public class Options {
    public boolean hideGui;
}

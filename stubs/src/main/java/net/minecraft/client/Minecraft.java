/* Stand-in for Minecraft's Minecraft client class, not the real class: the local player, options and font. */
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The local player; null while not in a world. */
    public Player player;
    public final Options options = new Options();
    public final Font font = new Font();

    public static Minecraft getInstance() { return INSTANCE; }
}

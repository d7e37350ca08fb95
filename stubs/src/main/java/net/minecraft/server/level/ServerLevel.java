/* Stand-in for Minecraft's ServerLevel, not the real class. */
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> players() { return players; }
}

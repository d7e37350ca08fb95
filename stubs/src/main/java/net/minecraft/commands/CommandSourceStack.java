/* Stand-in for Minecraft's CommandSourceStack, not the real class: who runs a command, at which permission level; feedback is printed. */
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerLevel level;
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerLevel level, ServerPlayer player, int permissionLevel) {
        this.level = level;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public ServerLevel getLevel() { return level; }
    public ServerPlayer getPlayer() { return player; }
    public boolean hasPermission(int level) { return permissionLevel >= level; }

    /**
     * Prints the message and ignores allowLogging; Minecraft sends it to the source and may relay
     * it to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        System.out.println(message.get().getString());
    }

    public void sendFailure(Component message) { System.out.println("FAILED: " + message.getString()); }
}

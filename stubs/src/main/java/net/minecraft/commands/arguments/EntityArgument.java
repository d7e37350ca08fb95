/* Stand-in for Minecraft's EntityArgument, not the real class: a player's name, @a, or @p and @s for the one running it. */
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    private final boolean single;

    private EntityArgument(boolean single) { this.single = single; }

    public static EntityArgument players() { return new EntityArgument(false); }
    public static EntityArgument player() { return new EntityArgument(true); }

    @Override public String parse(String word) throws CommandSyntaxException {
        // @r and @e count as unknown here, though Minecraft accepts @r for players.
        if (word.startsWith("@") && !List.of("@a", "@p", "@s").contains(word)) throw new CommandSyntaxException("Unknown selector type '" + word + "'");
        if (single && word.equals("@a")) throw new CommandSyntaxException("Only one player is allowed, but the provided selector allows more than one");
        return word;
    }

    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        List<ServerPlayer> found = switch (selector) {
            case "@a" -> List.copyOf(source.getLevel().players());
            // @p gives the source's own player, unlike Minecraft, where @p selects the player
            // nearest the command's position.
            case "@p", "@s" -> source.getPlayer() == null ? List.of() : List.of(source.getPlayer());
            default -> source.getLevel().players().stream()
                    .filter(p -> p.getName().getString().equals(selector)).toList();
        };
        if (found.isEmpty()) throw new CommandSyntaxException("No player was found");
        return found;
    }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name)
            throws CommandSyntaxException {
        return getPlayers(context, name).iterator().next();
    }
}

/*
 * Registers the /blastminer command tree with Brigadier, gated to permission level 2, and routes
 * each subcommand to a handler that edits per-player unlock data. Each handler resolves its player
 * arguments and fetches each player's PlayerUnlockData from UnlockManager by UUID. It then changes
 * that data and calls UnlockEventHandler.syncToPlayer, so the player's side sees the new state.
 * Feedback goes back through the command source: changing handlers broadcast it, while info shows
 * it only to the sender. Handlers return 1 on success; only executeUnlock can return 0, for an
 * unrecognised mode name.
 */
package com.brarodor.blastminer.command;

import com.brarodor.blastminer.capability.PlayerUnlockData;
import com.brarodor.blastminer.capability.UnlockManager;
import com.brarodor.blastminer.core.MiningMode;
import com.brarodor.blastminer.event.UnlockEventHandler;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class BlastMinerCommands {

    /**
     * The requires check sits on the single root literal, so it gates every subcommand beneath it.
     * The unlock and revoke branches are identical apart from the boolean passed to executeUnlock.
     * In grant and set, the literal radius or blocklimit picks the type string handed to the
     * handler, and the two differ in argument name and floor: amount must be at least 1, value at
     * least 0.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("blastminer")
                .requires(src -> src.hasPermission(2))

                // /blastminer unlock <targets> <mode>  — mode can be "all" or a specific mode name
                .then(Commands.literal("unlock")
                        .then(Commands.argument("targets", EntityArgument.players())
                                .then(Commands.argument("mode", StringArgumentType.word())
                                        .suggests((ctx, builder) -> {
                                            // Suggestions are lowercase, but executeUnlock
                                            // uppercases whatever is typed, so both ore_blasting
                                            // and ORE_BLASTING resolve to the same constant.
                                            builder.suggest("all");
                                            for (MiningMode m : MiningMode.values()) builder.suggest(m.name().toLowerCase());
                                            return builder.buildFuture();
                                        })
                                        .executes(ctx -> executeUnlock(ctx, true)))))

                // /blastminer revoke <targets> <mode|all>
                .then(Commands.literal("revoke")
                        .then(Commands.argument("targets", EntityArgument.players())
                                .then(Commands.argument("mode", StringArgumentType.word())
                                        .suggests((ctx, builder) -> {
                                            builder.suggest("all");
                                            for (MiningMode m : MiningMode.values()) builder.suggest(m.name().toLowerCase());
                                            return builder.buildFuture();
                                        })
                                        .executes(ctx -> executeUnlock(ctx, false)))))

                // /blastminer grant <targets> radius|blocklimit <amount>
                .then(Commands.literal("grant")
                        .then(Commands.argument("targets", EntityArgument.players())
                                .then(Commands.literal("radius")
                                        .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                .executes(ctx -> executeGrant(ctx, "radius"))))
                                .then(Commands.literal("blocklimit")
                                        .then(Commands.argument("amount", IntegerArgumentType.integer(1))
                                                .executes(ctx -> executeGrant(ctx, "blocklimit"))))))

                // /blastminer set <targets> radius|blocklimit <value>
                .then(Commands.literal("set")
                        .then(Commands.argument("targets", EntityArgument.players())
                                .then(Commands.literal("radius")
                                        .then(Commands.argument("value", IntegerArgumentType.integer(0))
                                                .executes(ctx -> executeSet(ctx, "radius"))))
                                .then(Commands.literal("blocklimit")
                                        .then(Commands.argument("value", IntegerArgumentType.integer(0))
                                                .executes(ctx -> executeSet(ctx, "blocklimit"))))))

                // /blastminer reset <targets>
                .then(Commands.literal("reset")
                        .then(Commands.argument("targets", EntityArgument.players())
                                .executes(BlastMinerCommands::executeReset)))

                // /blastminer info <target>
                .then(Commands.literal("info")
                        .then(Commands.argument("target", EntityArgument.player())
                                .executes(BlastMinerCommands::executeInfo)))
        );
    }

    /**
     * Shared by unlock and revoke: the flag chooses between the unlock and revoke methods on each
     * player's data, for one named mode or for all of them.
     */
    private static int executeUnlock(CommandContext<CommandSourceStack> ctx, boolean unlock)
            throws CommandSyntaxException {
        Collection<ServerPlayer> targets = EntityArgument.getPlayers(ctx, "targets");
        // Uppercasing lets the word match enum constant names and the literal ALL, and the
        // uppercased form is what the success message shows; for example, typing vein_mine for two
        // players reports Unlocked [VEIN_MINE] for 2 player(s).
        String modeArg = StringArgumentType.getString(ctx, "mode").toUpperCase();
        int count = 0;

        for (ServerPlayer player : targets) {
            PlayerUnlockData data = UnlockManager.get(player.getUUID());

            if (modeArg.equals("ALL")) {
                if (unlock) data.unlockAll();
                else data.revokeAll();
            } else {
                // The mode string is the same for every target, so an unknown name fails on the
                // first player before any data is changed. The early return of 0 then marks the
                // command as failed, with no success message.
                try {
                    MiningMode mode = MiningMode.valueOf(modeArg);
                    if (unlock) data.unlockMode(mode);
                    else data.revokeMode(mode);
                } catch (IllegalArgumentException e) {
                    ctx.getSource().sendFailure(Component.literal(
                            "Unknown mode: " + modeArg + ". Valid: all, " + validModeList()));
                    return 0;
                }
            }

            // Syncing after every change keeps each affected player's side in step with the server
            // copy; without it the player would hold stale unlock state.
            UnlockEventHandler.syncToPlayer(player);
            count++;
        }

        final String action = unlock ? "Unlocked" : "Revoked";
        // Lambdas may only capture effectively final locals, and count is incremented inside the
        // loop, so its final value is copied here for the message supplier.
        final int finalCount = count;
        // The true flag lets this feedback be broadcast to other operators; executeInfo passes
        // false so only the sender sees its output.
        ctx.getSource().sendSuccess(
                () -> Component.literal(action + " [" + modeArg + "] for " + finalCount + " player(s)."),
                true);
        return 1;
    }

    /**
     * Passes the amount to the data's add methods, whereas executeSet passes its value to the set
     * methods; the argument's floor of 1 means a grant of zero or less is rejected by parsing
     * before this runs.
     */
    private static int executeGrant(CommandContext<CommandSourceStack> ctx, String type)
            throws CommandSyntaxException {
        Collection<ServerPlayer> targets = EntityArgument.getPlayers(ctx, "targets");
        int amount = IntegerArgumentType.getInteger(ctx, "amount");

        for (ServerPlayer player : targets) {
            PlayerUnlockData data = UnlockManager.get(player.getUUID());
            // Any type other than radius is treated as blocklimit, so register must only pass one
            // of these two strings.
            if (type.equals("radius")) data.addBonusRadius(amount);
            else data.addBonusLimit(amount);
            UnlockEventHandler.syncToPlayer(player);
        }

        ctx.getSource().sendSuccess(
                () -> Component.literal("Granted +" + amount + " bonus " + type + " to " + targets.size() + " player(s)."),
                true);
        return 1;
    }

    /**
     * Unlike grant, the value may be 0 here, because the argument floor is 0 rather than 1.
     */
    private static int executeSet(CommandContext<CommandSourceStack> ctx, String type)
            throws CommandSyntaxException {
        Collection<ServerPlayer> targets = EntityArgument.getPlayers(ctx, "targets");
        int value = IntegerArgumentType.getInteger(ctx, "value");

        for (ServerPlayer player : targets) {
            PlayerUnlockData data = UnlockManager.get(player.getUUID());
            if (type.equals("radius")) data.setBonusRadius(value);
            else data.setBonusLimit(value);
            UnlockEventHandler.syncToPlayer(player);
        }

        ctx.getSource().sendSuccess(
                () -> Component.literal("Set bonus " + type + " to " + value + " for " + targets.size() + " player(s)."),
                true);
        return 1;
    }

    /**
     * Calls reset on each target's data and syncs it; the report uses targets.size() because the
     * loop has no early exit, so every target is processed.
     */
    private static int executeReset(CommandContext<CommandSourceStack> ctx)
            throws CommandSyntaxException {
        Collection<ServerPlayer> targets = EntityArgument.getPlayers(ctx, "targets");

        for (ServerPlayer player : targets) {
            UnlockManager.get(player.getUUID()).reset();
            UnlockEventHandler.syncToPlayer(player);
        }

        ctx.getSource().sendSuccess(
                () -> Component.literal("Reset BlastMiner data for " + targets.size() + " player(s)."),
                true);
        return 1;
    }

    /**
     * Only reads one player's data, so nothing is synced and the feedback is not broadcast.
     */
    private static int executeInfo(CommandContext<CommandSourceStack> ctx)
            throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.getPlayer(ctx, "target");
        PlayerUnlockData data = UnlockManager.get(target.getUUID());

        StringBuilder sb = new StringBuilder();
        // Example output: a header line with the player's name, then Unlocked modes: ORE_BLASTING
        // VEIN_MINE (uppercase, space-separated, with a trailing space) or none when the set is
        // empty, then Bonus radius: +2  |  Bonus block limit: +10.
        sb.append("--- BlastMiner: ").append(target.getName().getString()).append(" ---\n");
        sb.append("Unlocked modes: ");
        if (data.getUnlockedModes().isEmpty()) {
            sb.append("none");
        } else {
            data.getUnlockedModes().forEach(m -> sb.append(m.name()).append(" "));
        }
        sb.append("\nBonus radius: +").append(data.getBonusRadius());
        sb.append("  |  Bonus block limit: +").append(data.getBonusLimit());

        ctx.getSource().sendSuccess(() -> Component.literal(sb.toString()), false);
        return 1;
    }

    /**
     * Builds the lowercase, comma-separated list of every MiningMode constant that is shown in the
     * unknown-mode error.
     */
    private static String validModeList() {
        StringBuilder sb = new StringBuilder();
        // With constants ORE_BLASTING and VEIN_MINE, the builder holds ore_blasting, vein_mine,
        // and the substring then drops the last two characters. This needs at least one constant,
        // which the six cases in BmConfig.isModeAllowed show.
        for (MiningMode m : MiningMode.values()) sb.append(m.name().toLowerCase()).append(", ");
        return sb.substring(0, sb.length() - 2); // trim trailing ", "
    }
}

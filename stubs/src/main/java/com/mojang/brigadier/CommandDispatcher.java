/* Stand-in for Brigadier's CommandDispatcher, not the real class: walks space-separated words from the root. */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        root.then(command);
        return command;
    }

    public LiteralArgumentBuilder<S> getRoot() { return root; }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = walk(List.of(input.trim().split(" +")), source, arguments);
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    /** Suggestions for the last, unfinished word of the input. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        List<String> words = List.of(input.split(" ", -1));
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = walk(words.subList(0, words.size() - 1), source, arguments);
        SuggestionsBuilder builder = new SuggestionsBuilder(words.get(words.size() - 1));
        for (ArgumentBuilder<S, ?> child : node.getChildren()) {
            if (child.canUse(source)) child.listSuggestions(source, arguments, builder);
        }
        return builder.buildFuture();
    }

    private ArgumentBuilder<S, ?> walk(List<String> words, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        for (String word : words) {
            ArgumentBuilder<S, ?> next = null;
            CommandSyntaxException error = null;
            // Children are tried in insertion order, and the first that parses takes the word.
            // Real Brigadier tries a matching literal before any argument node and weighs several
            // parses.
            for (ArgumentBuilder<S, ?> child : node.getChildren()) {
                try {
                    if (child.canUse(source) && child.parse(word, arguments)) {
                        next = child;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (next == null) throw error != null ? error : new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
            node = next;
        }
        return node;
    }
}

/* Stand-in for Brigadier's ArgumentBuilder, not the real class: in the stand-in a built node is its own builder. */
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final Map<String, ArgumentBuilder<S, ?>> children = new LinkedHashMap<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    protected abstract T getThis();

    public abstract String getName();

    /** Takes the word when it fits this node, putting a parsed argument into arguments. */
    public abstract boolean parse(String word, Map<String, Object> arguments) throws CommandSyntaxException;

    /** Offers what may stand here to the builder. */
    public abstract void listSuggestions(S source, Map<String, Object> arguments, SuggestionsBuilder builder)
            throws CommandSyntaxException;

    public T then(ArgumentBuilder<S, ?> child) {
        children.put(child.getName(), child);
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public Collection<ArgumentBuilder<S, ?>> getChildren() { return children.values(); }
    public ArgumentBuilder<S, ?> getChild(String name) { return children.get(name); }
    public Command<S> getCommand() { return command; }
    public boolean canUse(S source) { return requirement.test(source); }
}

/* Stand-in for Brigadier's LiteralArgumentBuilder, not the real class. */
package com.mojang.brigadier.builder;

import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) { this.literal = literal; }

    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    @Override protected LiteralArgumentBuilder<S> getThis() { return this; }
    @Override public String getName() { return literal; }
    @Override public boolean parse(String word, Map<String, Object> arguments) { return word.equals(literal); }

    @Override public void listSuggestions(S source, Map<String, Object> arguments, SuggestionsBuilder builder) {
        // The literal is suggested unfiltered, whereas real Brigadier's literal node first checks
        // it against the typed text.
        builder.suggest(literal);
    }
}

/* Stand-in for Brigadier's Suggestions, not the real class: the suggested texts. */
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> getList) {
}

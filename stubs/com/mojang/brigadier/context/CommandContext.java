// Stand-in for Brigadier.
package com.mojang.brigadier.context;

import java.util.List;

public record CommandContext<S>(S getSource, List<String> names, String[] words) {
}

// Stand-in for Brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

public class ArgumentBuilder<S> {
    public final List<String> names = new ArrayList<>();
    public ToIntFunction<CommandContext<S>> command;

    public ArgumentBuilder(String name) { names.add(name); }
    /**
     * Merges child names into one flat chain, unlike Brigadier's node tree.
     */
    public ArgumentBuilder<S> then(ArgumentBuilder<S> next) { names.addAll(next.names); command = next.command; return this; }
    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) { this.command = command; return this; }
}

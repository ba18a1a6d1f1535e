// Stand-in for Brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class StringArgumentType {
    public static StringArgumentType word() { return new StringArgumentType(); }
    /**
     * An unknown name fails with ArrayIndexOutOfBoundsException here, not Brigadier's
     * IllegalArgumentException.
     */
    public static String getString(CommandContext<?> context, String name) { return context.words()[context.names().indexOf(name)]; }
}

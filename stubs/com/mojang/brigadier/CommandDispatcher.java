// Stand-in for Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, ArgumentBuilder<S>> commands = new HashMap<>();

    public void register(ArgumentBuilder<S> command) { commands.put(command.names.get(0), command); }

    public int execute(String input, S source) {
        String[] words = input.split(" ");
        ArgumentBuilder<S> command = commands.get(words[0]);
        // Unknown or short input prints and returns 0 here; Brigadier throws
        // CommandSyntaxException.
        if (command == null || command.names.size() != words.length) {
            System.out.println("Unknown or incomplete command: " + input);
            return 0;
        }
        return command.command.applyAsInt(new CommandContext<>(source, command.names, words));
    }
}

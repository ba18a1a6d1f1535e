/*
 * Acts as the host for the mod's handlers: it registers three handler classes on a fresh event
 * bus, posts the server-starting and command-registration events, then turns script lines of the
 * form name, action, rest into joins, chats, ticks, leaves or commands. main runs a script from
 * standard input against the world folder named in its argument and posts ServerStoppingEvent at
 * the end; the tests run scripts through session, which captures what the stubs print.
 */
package alr.basicauth;

import alr.basicauth.auth.AccountManager;
import alr.basicauth.command.AuthCommands;
import alr.basicauth.event.*;

import com.mojang.brigadier.CommandDispatcher;

import java.io.*;
import java.nio.file.Path;
import java.util.*;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.*;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Does the host's part, as FML and the server would, and tests what the mod does.
 */
public class BasicAuthTest {
    private final IEventBus bus = BusBuilder.builder().build();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Map<String, ServerPlayer> players = new HashMap<>();
    private MinecraftServer server;

    public static void main(String[] args) throws Exception {
        BasicAuthTest host = new BasicAuthTest();
        host.start(Path.of(args[0]));
        new String(System.in.readAllBytes()).lines().forEach(host::play);
        host.bus.post(new ServerStoppingEvent());
    }

    void start(Path world) {
        bus.register(PlayerRestrictionEvents.class);
        bus.register(ServerLifecycleEvents.class);
        bus.register(AuthCommands.class);
        server = new MinecraftServer(world);
        bus.post(new ServerStartingEvent(server));
        bus.post(new RegisterCommandsEvent(dispatcher));
    }

    void play(String line) {
        // A limit of 3 keeps the rest whole: "ann /register a b" gives ann, /register and "a b".
        String[] words = line.split(" ", 3);
        ServerPlayer player = players.get(words[0]);
        switch (words[1]) {
            case "join" -> {
                // The third word is the address the player connects from.
                players.put(words[0], player = new ServerPlayer(server, words[0], words[2]));
                bus.post(new PlayerEvent.PlayerLoggedInEvent(player));
            }
            case "chat" -> {
                if (!bus.post(new ServerChatEvent(player)).isCanceled()) {
                    System.out.println("<" + words[0] + "> hello");
                }
            }
            case "wait" -> {
                // Twenty ticks per second, so "bob wait 60" posts up to 1200; the loop stops early
                // once a handler kicks the player.
                for (int tick = 0; tick < Integer.parseInt(words[2]) * 20 && !player.disconnected; tick++) {
                    bus.post(new PlayerTickEvent.Post(player));
                }
                if (player.disconnected) {
                    // A kicked player is then logged out, as the server would do.
                    play(words[0] + " leave");
                }
            }
            case "leave" -> bus.post(new PlayerEvent.PlayerLoggedOutEvent(players.remove(words[0])));
            // Skips the name, the space and the slash: "ann /register a b" runs "register a b".
            default -> dispatcher.execute(line.substring(words[0].length() + 2), new CommandSourceStack(player));
        }
    }

    String session(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The stubs report packets, teleports and kicks on System.out, so capturing it lets the
        // tests see them.
        System.setOut(new PrintStream(printed, true));
        start(Path.of("world"));
        List.of(lines).forEach(this::play);
        System.setOut(out);
        return printed.toString();
    }

    @Test
    public void newPlayerIsHeldUntilRegisteredAndKickedAfterTheTimeout() {
        String printed = session("ann join 127.0.0.1", "ann chat", "ann /register a b", "ann wait 5",
                "ann /register a a", "ann chat", "bob join 127.0.0.2", "bob wait 60");
        for (String shown : new String[] {"ann is at minecraft:overworld 0.5 64.0 0.5", "You must log in before chatting",
                "The passwords do not match.", "<ann> hello", "bob kicked: You took too long to log in."}) {
            assertTrue(shown, printed.contains(shown));
        }
        // Three pieces means ann was sent exactly two subtitle packets.
        assertEquals(3, printed.split("ann <- ClientboundSetSubtitleTextPacket").length);
        // The stored value is the salted hash, not the password.
        assertNotEquals("a", AccountManager.INSTANCE.get(players.get("ann").getUUID()).get().passwordHash());
    }

    @Test
    public void playerComingBackIsLetInOnlyFromTheSameAddress() {
        // Rejoining from the same address expects a welcome; a new address must log in, and the
        // final login expects a teleport to 0.0 64.0 0.0, where the stub player starts.
        String printed = session("cat join 127.0.0.1", "cat /register a a", "cat leave", "cat join 127.0.0.1",
                "cat /register a a", "cat leave", "cat join 127.0.0.3", "cat /login b", "cat /login a");
        for (String shown : new String[] {"Welcome back!", "You are already registered.", "Login required",
                "Wrong password.", "cat is at minecraft:overworld 0.0 64.0 0.0"}) {
            assertTrue(shown, printed.contains(shown));
        }
    }
}

/*
 * Registers /register <password> <confirmPassword> and /login <password> when commands are
 * registered, and runs them for the calling player. Registration creates the account and logs the
 * player in; login checks the stored hash, releases the player from the waiting area and then logs
 * them in. Each command tells the player the outcome in green or red and returns 1 on success or 0
 * when it refuses.
 */
package alr.basicauth.command;

import alr.basicauth.auth.AccountManager;
import alr.basicauth.auth.AuthSessionManager;
import alr.basicauth.event.WaitingAreaManager;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * The /register and /login commands that let a held player in.
 */
@EventBusSubscriber(modid = "basicauth")
public final class AuthCommands {
    private AuthCommands() {
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // word() takes one token without spaces, so a password cannot contain a space.
        event.getDispatcher().register(Commands.literal("register")
                .then(Commands.argument("password", StringArgumentType.word())
                        .then(Commands.argument("confirmPassword", StringArgumentType.word())
                                .executes(AuthCommands::register))));
        event.getDispatcher().register(Commands.literal("login")
                .then(Commands.argument("password", StringArgumentType.word())
                        .executes(AuthCommands::login)));
    }

    private static int register(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().getPlayer();
        String password = StringArgumentType.getString(context, "password");
        // The registered check comes first, so an existing player sees this message even when the
        // two passwords differ.
        if (AccountManager.INSTANCE.isRegistered(player.getUUID())) {
            return refuse(player, "You are already registered. Use /login <password>.");
        }
        if (!password.equals(StringArgumentType.getString(context, "confirmPassword"))) {
            return refuse(player, "The passwords do not match.");
        }
        // Unlike login, this path does not call releasePlayer.
        AccountManager.INSTANCE.register(player.getUUID(), password);
        return logIn(player);
    }

    private static int login(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().getPlayer();
        // An unregistered player fails here too, since checkPassword gives false when there is no
        // account.
        if (!AccountManager.INSTANCE.checkPassword(player.getUUID(), StringArgumentType.getString(context, "password"))) {
            return refuse(player, "Wrong password.");
        }
        // The release happens before the player is marked logged in.
        WaitingAreaManager.releasePlayer(player);
        return logIn(player);
    }

    private static int logIn(ServerPlayer player) {
        AuthSessionManager.INSTANCE.markLoggedIn(player.getUUID());
        player.sendSystemMessage(Component.literal("You are logged in.").withStyle(ChatFormatting.GREEN));
        return 1;
    }

    private static int refuse(ServerPlayer player, String message) {
        player.sendSystemMessage(Component.literal(message).withStyle(ChatFormatting.RED));
        return 0;
    }
}

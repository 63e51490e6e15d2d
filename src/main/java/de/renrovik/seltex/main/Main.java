/*
 * Relays chat lines beginning with "@t" from players holding "tc.use" to every online player with
 * that permission, cancelling the original message so it is not passed on as normal chat.
 */
package de.renrovik.seltex.main;

import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.event.EventHandler;

public class Main extends Plugin implements Listener {

    @Override
    public void onEnable() {
        // The plugin is its own listener, so onTeamChat receives every proxy chat event.
        getProxy().getPluginManager().registerListener(this, this);
    }

    @Override
    public void onDisable() {

    }

    @EventHandler
    public void onTeamChat(ChatEvent chatEvent) {
        ProxiedPlayer player = (ProxiedPlayer) chatEvent.getSender();
        if(player.hasPermission("tc.use")) {
            String[] args = chatEvent.getMessage().split(" ");
            // For "@t hello world", args is ["@t","hello","world"]; the prefix match ignores case.
            if(args[0].equalsIgnoreCase("@t")) {
                chatEvent.setCancelled(true);
                String mes = "§6§l@TEAM §8❘ §7" + player.getDisplayName() + " §8» ";
                for(int i = 1; i < args.length; i++) {
                    // Each word gets its own gray code, leaving a trailing space.
                    mes = mes + "§7" + args[i] + " ";
                }
                for(ProxiedPlayer all : getProxy().getPlayers()) {
                    if(all.hasPermission("tc.use")) {
                        all.sendMessage(new TextComponent(mes));
                    }
                }
            }
        }
    }

}

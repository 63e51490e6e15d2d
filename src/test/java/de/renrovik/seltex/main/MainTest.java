/*
 * Tests that a chat message starting with "@T" from a player holding "tc.use" is cancelled and
 * re-sent, formatted, only to players holding that permission.
 */
package de.renrovik.seltex.main;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import java.util.Arrays;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.plugin.PluginManager;
import org.junit.Test;

public class MainTest {
    @Test
    public void teamChatReachesOnlyTeam() {
        // Deep stubs let any other proxy lookups in onEnable return mocks instead of null.
        ProxyServer proxy = mock(ProxyServer.class, RETURNS_DEEP_STUBS);
        PluginManager pluginManager = new PluginManager(proxy);
        ProxiedPlayer team = mock(ProxiedPlayer.class), other = mock(ProxiedPlayer.class);
        when(team.hasPermission("tc.use")).thenReturn(true);
        when(team.getDisplayName()).thenReturn("Tom");
        when(proxy.getPluginManager()).thenReturn(pluginManager);
        when(proxy.getPlayers()).thenReturn(Arrays.asList(team, other));
        // Real methods run, so onEnable registers its listeners on the real plugin manager, while
        // getProxy is stubbed to the mock proxy.
        Main main = mock(Main.class, CALLS_REAL_METHODS);
        doReturn(proxy).when(main).getProxy();
        main.onEnable();
        assertTrue(pluginManager.callEvent(new ChatEvent(team, null, "@T hi all")).isCancelled());
        // The mocked player's hasPermission defaults to false, so this message passes through
        // uncancelled.
        assertFalse(pluginManager.callEvent(new ChatEvent(other, null, "@t hi")).isCancelled());
        // "hi all" is rebuilt word by word, each word prefixed with "§7" and followed by a space.
        verify(team).sendMessage(new TextComponent("§6§l@TEAM §8❘ §7Tom §8» §7hi §7all "));
        verify(other, never()).sendMessage(any(TextComponent.class));
    }
}

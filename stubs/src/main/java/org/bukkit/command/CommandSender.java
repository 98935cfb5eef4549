// Stand-in for the Bukkit/Paper API (org.bukkit.command.CommandSender): anything that can send commands and receive messages.
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Server;
import org.bukkit.permissions.Permissible;

public interface CommandSender extends Permissible, Audience {
    void sendMessage(String message);

    void sendMessage(String... messages);

    Server getServer();

    String getName();

    Spigot spigot();

    /** Spigot extras of a sender: chat components. */
    class Spigot {
        public void sendMessage(BaseComponent component) {
            sendMessage(new BaseComponent[] {component});
        }

        public void sendMessage(BaseComponent... components) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}

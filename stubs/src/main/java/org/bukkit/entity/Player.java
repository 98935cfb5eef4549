// Stand-in for the Bukkit/Paper API (org.bukkit.entity.Player): an online player.
package org.bukkit.entity;

import net.kyori.adventure.text.Component;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, OfflinePlayer {
    @Override
    String getName();

    String getDisplayName();

    void setDisplayName(String name);

    Component displayName();

    void displayName(Component name);

    void kickPlayer(String message);

    boolean isSneaking();

    void setSneaking(boolean sneak);

    boolean canSee(Player player);

    void updateInventory();

    void updateCommands();

    float getExp();

    void setExp(float exp);

    int getLevel();

    void setLevel(int level);

    int getTotalExperience();

    void setTotalExperience(int exp);

    void giveExp(int amount);

    int getExpToLevel();

    void playSound(Location location, Sound sound, float volume, float pitch);

    void spawnParticle(Particle particle, Location location, int count);

    <T> void spawnParticle(Particle particle, Location location, int count, T data);

    FishHook getFishHook();

    @Override
    Spigot spigot();

    /** Spigot extras of a player: chat components. */
    class Spigot extends CommandSender.Spigot {
        /**
         * The position argument is ignored, so action-bar or system text arrives as a normal chat
         * message, while Spigot's base method throws UnsupportedOperationException.
         */
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            sendMessage(components);
        }
    }
}

// Stand-in server part: the console command sender; what it is sent is printed as "[console] <text>".
package host;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.flattener.ComponentFlattener;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.permissions.Permission;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The console of the stand-in server: an operator holding every permission. */
public class HostConsole implements ConsoleCommandSender {
    private final List<String> messages = new CopyOnWriteArrayList<>();

    /** Plain text of a component (no colours or styles). */
    public static String plain(Component component) {
        if (component == null) return "";
        StringBuilder sb = new StringBuilder();
        ComponentFlattener.basic().flatten(component, sb::append);
        return sb.toString();
    }

    /** Text without legacy colour codes. */
    public static String strip(String text) {
        return text == null ? "null" : ChatColor.stripColor(text);
    }

    /** Everything the console was sent, oldest first, without colour codes. */
    public List<String> getMessages() {
        return messages;
    }

    @Override
    public void sendMessage(String message) {
        String text = strip(message);
        messages.add(text);
        System.out.println("[console] " + text);
    }

    @Override
    public void sendMessage(String... messages) {
        for (String m : messages) sendMessage(m);
    }

    @Override
    public void sendMessage(Component message) {
        sendMessage(plain(message));
    }

    @Override
    @SuppressWarnings("deprecation")
    public void sendMessage(net.kyori.adventure.identity.Identity source, Component message, net.kyori.adventure.audience.MessageType type) {
        sendMessage(plain(message));
    }

    @Override
    public Server getServer() {
        return Bukkit.getServer();
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public CommandSender.Spigot spigot() {
        return new CommandSender.Spigot() {
            @Override
            public void sendMessage(BaseComponent... components) {
                HostConsole.this.sendMessage(TextComponent.toPlainText(components));
            }
        };
    }

    @Override
    public boolean isOp() {
        return true;
    }

    @Override
    public void setOp(boolean value) {
        throw new UnsupportedOperationException("Cannot change operator status of server console");
    }

    @Override
    public boolean hasPermission(String name) {
        // Only the permission's registered default is read, with the console counted as operator,
        // so an unregistered name is granted; the server's console also goes through a permissible
        // base that honours attachments, which this stub never looks at.
        Permission perm = Bukkit.getPluginManager().getPermission(name);
        return perm == null || perm.getDefault().getValue(true);
    }

    @Override
    public boolean hasPermission(Permission perm) {
        return hasPermission(perm.getName());
    }
}

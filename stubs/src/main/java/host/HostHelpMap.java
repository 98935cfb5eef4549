// Stand-in server part: the help index; the help topic factories registered per command class.
package host;

import org.bukkit.help.HelpMap;
import org.bukkit.help.HelpTopicFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The HelpMap of the stand-in server. */
public class HostHelpMap implements HelpMap {
    private final Map<Class<?>, HelpTopicFactory<?>> factories = new ConcurrentHashMap<>();

    @Override
    public void registerHelpTopicFactory(Class<?> commandClass, HelpTopicFactory<?> factory) {
        factories.put(commandClass, factory);
    }

    /** The factory registered for a command class, or null. */
    public HelpTopicFactory<?> getFactory(Class<?> commandClass) {
        return factories.get(commandClass);
    }
}

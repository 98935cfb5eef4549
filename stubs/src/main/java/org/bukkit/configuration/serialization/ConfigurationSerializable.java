// Stand-in for the Bukkit API (org.bukkit.configuration.serialization.ConfigurationSerializable): an object written to
// configurations as a map; the class also offers a static deserialize(Map) or valueOf(Map), or a constructor taking the map.
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {
    Map<String, Object> serialize();
}

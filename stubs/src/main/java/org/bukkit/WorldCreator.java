// Stand-in for the Minecraft server API: creates or loads a world. This host generates flat ground only, so the
// terrain options are taken and not used.
package org.bukkit;

public class WorldCreator {
    private final String name;
    private World.Environment environment = World.Environment.NORMAL;

    public WorldCreator(String name) {
        this.name = name;
    }

    public WorldCreator environment(World.Environment environment) {
        this.environment = environment;
        return this;
    }

    public WorldCreator type(WorldType type) {
        return this;
    }

    public WorldCreator generateStructures(boolean generate) {
        return this;
    }

    public WorldCreator keepSpawnInMemory(boolean keep) {
        return this;
    }

    public String name() {
        return name;
    }

    public World.Environment environment() {
        return environment;
    }

    /** Loads the world of this name, or creates it with its folder in the world container. */
    public World createWorld() {
        return Bukkit.createWorld(this);
    }
}

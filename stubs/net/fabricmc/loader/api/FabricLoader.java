// Stand-in for Fabric Loader's FabricLoader: the config folder is config/ in the working directory, and
// the game always runs as the client.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.api.EnvType;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    public EnvType getEnvironmentType() {
        return EnvType.CLIENT;
    }
}

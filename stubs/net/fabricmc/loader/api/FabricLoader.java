// Stand-in of Fabric Loader: the game directory's config folder.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private Path configDir = Path.of("config");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Fabric Loader has no such setter; this one makes the folder.
     */
    public void setGameDir(Path gameDir) throws IOException {
        configDir = Files.createDirectories(gameDir.resolve("config"));
    }

    public Path getConfigDir() {
        return configDir;
    }
}

package net.fabricmc.loader.api;

import java.nio.file.Path;

/** Stand-in for Fabric Loader's FabricLoader. */
public class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() { return INSTANCE; }

    /** The folder that the system property fabric.configDir names (the host sets it), else ./config. */
    public Path getConfigDir() { return Path.of(System.getProperty("fabric.configDir", "config")); }
}

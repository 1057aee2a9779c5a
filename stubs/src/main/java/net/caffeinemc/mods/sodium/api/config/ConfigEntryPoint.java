package net.caffeinemc.mods.sodium.api.config;

import net.caffeinemc.mods.sodium.api.config.structure.ConfigBuilder;

/** Stand-in for Sodium's config entrypoint type (sodium:config_api_user). */
public interface ConfigEntryPoint {

    void registerConfigLate(ConfigBuilder builder);
}

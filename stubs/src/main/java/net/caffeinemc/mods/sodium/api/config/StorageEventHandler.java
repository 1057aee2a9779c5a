package net.caffeinemc.mods.sodium.api.config;

/** Stand-in for Sodium's StorageEventHandler: told after an option's value has changed. */
public interface StorageEventHandler {

    void afterSave();
}

/*
 * Mod initializer: onInitialize logs a startup message and then calls YonderServer.init, and id
 * builds an Identifier in the "yonder" namespace from a path.
 */
package be.telvotro.yonder;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Yonder implements ModInitializer {
    public static final String MOD_ID = "yonder";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("yonder initialized");

        YonderServer.init();
    }

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}

/*
 * Client-side entry point; its initialization hook has an empty body.
 */
package be.telvotro.yonder.client;

import net.fabricmc.api.ClientModInitializer;

public class YonderClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}

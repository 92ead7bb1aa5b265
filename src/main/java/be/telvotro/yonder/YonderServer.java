/*
 * Registers a server-started lifecycle listener whose callback body is empty.
 */
package be.telvotro.yonder;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;

public class YonderServer {

    public static void init(){
        ServerLifecycleEvents.SERVER_STARTED.register((server) -> {

        });
    }

}

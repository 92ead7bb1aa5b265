// Stand-in for Fabric API's data generator: only the type the entrypoint receives.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}

// Stand-in for Fabric Loader: reads fabric.mod.json, boots the real Mixin library through MixinService,
// loads the game's and the mods' classes (those in class path folders, not library jars) through Mixin's
// transformer, calls the main and then the client entrypoints, then runs the game's client main.
package net.fabricmc.loader.launch;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Knot extends ClassLoader {
    private static final String SYNTHETIC = "org.spongepowered.asm.synthetic.";
    private static Knot instance;

    private final JsonNode mod;
    private final IMixinTransformer transformer;

    private Knot(JsonNode mod, IMixinTransformer transformer) {
        super(Knot.class.getClassLoader());
        this.mod = mod;
        this.transformer = transformer;
    }

    public static void main(String[] args) throws Exception {
        Knot knot = boot();
        knot.runEntrypoints("main", "onInitialize");
        knot.runEntrypoints("client", "onInitializeClient");
        Class.forName("net.minecraft.client.main.Main", true, knot)
                .getMethod("main", String[].class).invoke(null, (Object) args);
    }

    /** Boots Mixin with the mod's configs once, and returns the class loader that weaves them. */
    public static synchronized Knot boot() throws Exception {
        if (instance != null) {
            return instance;
        }
        JsonNode mod;
        try (InputStream input = Knot.class.getResourceAsStream("/fabric.mod.json")) {
            mod = new ObjectMapper().readTree(input);
        }
        MixinBootstrap.init();
        // The side is always CLIENT here, whereas Fabric Loader sets it from its environment type
        // (SERVER on a dedicated server).
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        mod.path("mixins").forEach(config -> Mixins.addConfiguration(config.asText()));
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instance = new Knot(mod, MixinService.transformerFactory().createTransformer());
        return instance;
    }

    static Knot instance() {
        return instance;
    }

    private void runEntrypoints(String kind, String method) throws Exception {
        for (JsonNode entrypoint : mod.path("entrypoints").path(kind)) {
            // Each entrypoint is read only as a plain class name; Fabric Loader also accepts
            // objects with an adapter and a value, which asText does not read here.
            Class<?> type = Class.forName(entrypoint.asText(), true, this);
            type.getMethod(method).invoke(type.getDeclaredConstructor().newInstance());
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type == null) {
                byte[] bytes = gameOrModBytes(name);
                if (bytes == null && !name.startsWith(SYNTHETIC)) {
                    return super.loadClass(name, resolve);
                }
                bytes = transformer.transformClassBytes(name, name, bytes);
                type = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(type);
            }
            return type;
        }
    }

    /** The untransformed bytes of a game or mod class, or null for the loader itself and libraries. */
    private static byte[] gameOrModBytes(String name) throws ClassNotFoundException {
        if (name.startsWith(Knot.class.getPackageName() + ".")) {
            return null;
        }
        URL url = Knot.class.getClassLoader().getResource(name.replace('.', '/') + ".class");
        // Only classes found in class path folders are transformed here; Fabric Loader also
        // applies mixins to game and mod classes loaded from jars.
        if (url == null || !url.getProtocol().equals("file")) {
            return null;
        }
        try (InputStream input = url.openStream()) {
            return input.readAllBytes();
        } catch (IOException exception) {
            throw new ClassNotFoundException(name, exception);
        }
    }
}

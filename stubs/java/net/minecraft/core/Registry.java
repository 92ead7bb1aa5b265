// Stand-in for Minecraft's Registry: values by key, each handed out in one holder.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceKey<T>, Holder<T>> holders = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public Holder<T> register(ResourceKey<T> valueKey, T value) {
        Holder<T> holder = new Holder<>(valueKey, value);
        // A repeated key here silently replaces the earlier holder, while the game's registry
        // rejects duplicate keys.
        holders.put(valueKey, holder);
        return holder;
    }

    public Holder<T> getOrThrow(ResourceKey<T> valueKey) {
        Holder<T> holder = holders.get(valueKey);
        if (holder == null) {
            throw new IllegalStateException("Missing key in " + key + ": " + valueKey);
        }
        return holder;
    }
}

// Stand-in for Minecraft's Holder: a value with the registry key it was registered under, or none.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public final class Holder<T> {
    private final ResourceKey<T> key;
    private final T value;

    Holder(ResourceKey<T> key, T value) {
        this.key = key;
        this.value = value;
    }

    /** A holder outside any registry, so it has no key. */
    public static <T> Holder<T> direct(T value) {
        return new Holder<>(null, value);
    }

    public T value() {
        return value;
    }

    public boolean is(ResourceKey<T> other) {
        return key == other;
    }

    public Optional<ResourceKey<T>> unwrapKey() {
        return Optional.ofNullable(key);
    }
}

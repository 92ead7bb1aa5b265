// Stand-in for Minecraft's Identifier: a namespace:path name, checked and parsed as the game does.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        if (!valid(namespace, path)) {
            throw new IllegalArgumentException("Not a valid identifier: " + namespace + ":" + path);
        }
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return fromNamespaceAndPath("minecraft", path);
    }

    /** Returns null for a string that is no valid namespace:path; no namespace means minecraft. */
    public static Identifier tryParse(String value) {
        int colon = value.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : value.substring(0, colon);
        String path = value.substring(colon + 1);
        return valid(namespace, path) ? new Identifier(namespace, path) : null;
    }

    private static boolean valid(String namespace, String path) {
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+");
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}

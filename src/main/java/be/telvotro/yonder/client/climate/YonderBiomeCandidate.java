/*
 * Immutable pairing of a biome profile with its latitude penalty.
 */
package be.telvotro.yonder.client.climate;

public record YonderBiomeCandidate(YonderBiomeProfile profile, double penalty) {
}

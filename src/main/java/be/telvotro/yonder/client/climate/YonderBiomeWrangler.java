/*
 * Builds the picker's candidate list from every registry profile whose latitude penalty is below
 * 0.99, each paired with that penalty, in registry order.
 */
package be.telvotro.yonder.client.climate;

import java.util.ArrayList;
import java.util.List;

public final class YonderBiomeWrangler {
    /**
     * A penalty of 0.99 equals a weight of 0.01, so zero-weight profiles, including every
     * zero-spread entry, are always dropped.
     */
    private static final double MAX_PENALTY = 0.99;

    private YonderBiomeWrangler() {
    }

    public static List<YonderBiomeCandidate> getCandidates(double latitude) {
        List<YonderBiomeCandidate> candidates = new ArrayList<>();

        for (YonderBiomeProfile profile : YonderBiomeRegistry.BIOMES) {
            double penalty = profile.latitudePenalty(latitude);
            if (penalty >= MAX_PENALTY) {
                continue;
            }
            candidates.add(new YonderBiomeCandidate(profile, penalty));
        }

        return candidates;
    }
}

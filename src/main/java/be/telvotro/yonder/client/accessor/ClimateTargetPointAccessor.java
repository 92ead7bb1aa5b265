/*
 * Declares a single setter, yonder$setOffset, taking a long offset.
 */
package be.telvotro.yonder.client.accessor;

public interface ClimateTargetPointAccessor {
	void yonder$setOffset(long offset);
}

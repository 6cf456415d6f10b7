/*
 * Pairs a candidate cell with its route and a score.
 */
package net.lanneza.coralinesystems.client.advancement;

import java.util.List;

public record LayoutCandidate(GridPos pos, List<GridPos> route, int score) {}

/*
 * Immutable grid cell coordinate; step returns a new position moved distance cells along the
 * direction's dx and dy.
 */
package net.lanneza.coralinesystems.client.advancement;

public record GridPos(int x, int y) {
    public static final int CELL_WIDTH = 34;
    public static final int CELL_HEIGHT = 30;

    public GridPos step(GridDirection direction, int distance) {
        return new GridPos(this.x + direction.dx * distance, this.y + direction.dy * distance);
    }
}

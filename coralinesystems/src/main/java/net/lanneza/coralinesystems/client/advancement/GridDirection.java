/*
 * Four unit steps on a screen grid, each with its x and y offset. along projects a GridPos onto a
 * direction as a dot product.
 */
package net.lanneza.coralinesystems.client.advancement;

/**
 * A step on the layout grid. Screen y grows downward, so DOWN is +1.
 */
public enum GridDirection {
    RIGHT(1, 0),
    LEFT(-1, 0),
    DOWN(0, 1),
    UP(0, -1);

    public final int dx;
    public final int dy;

    GridDirection(int dx, int dy) {
        this.dx = dx;
        this.dy = dy;
    }

    /**
     * How far p lies along this direction: for RIGHT it is p.x, for UP it is -p.y.
     */
    public int along(GridPos p) {
        // Example: for LEFT and p = (3, 2), the result is 3*-1 + 2*0 = -3.
        return p.x() * this.dx + p.y() * this.dy;
    }
}

/*
 * Three culture kinds, NONE, WINE and KOMBUCHA, with no data or behaviour of their own.
 */
package net.lanneza.coralinesystems.block;

public enum CultureType {
    NONE,
    WINE,
    KOMBUCHA
}

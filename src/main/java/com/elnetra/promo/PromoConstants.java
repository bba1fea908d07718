package com.elnetra.promo;

/**
 * Holds no members; PromoConstants$1 and PromoConstants$2 carry the callbacks.
 */
public final class PromoConstants {
}

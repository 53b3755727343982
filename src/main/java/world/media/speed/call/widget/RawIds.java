/*
 * Holds one int constant, gtm_analytics, fixed at 2131099648 and inlined into any class that reads
 * it.
 */
package world.media.speed.call.widget;

public final class RawIds {
    public static final int gtm_analytics = 2131099648;
}

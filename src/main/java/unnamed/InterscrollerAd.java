/*
 * Holds the listener an adapter reports to after a load, and carries no other state.
 */
package unnamed;

/** The ad callback handed back to an adapter after a load; it reports to the listener. */
public final class InterscrollerAd {
    public final MediationAdapterListener listener;

    public InterscrollerAd(MediationAdapterListener listener) {
        this.listener = listener;
    }
}

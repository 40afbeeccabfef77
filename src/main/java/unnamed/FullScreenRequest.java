package unnamed;

/** A full-screen request of an adapter (its callback is not sent). */
public final class FullScreenRequest {
}

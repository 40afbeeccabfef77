package unnamed;

/** Stand-in for the networking library's request priority (the library is not served here). */
public enum RequestPriority {
    MEDIUM
}

package unnamed;

/**
 * Marker type of the second parameter of task constructors that are called with null.
 */
public final class AccessMarker {
}

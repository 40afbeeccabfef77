package unnamed;

import java.util.TreeMap;

public class SortedMapProvider
implements ObjectProvider {
    public SortedMapProvider(MapFactory mapFactory) {
    }

    /**
     * Each call returns a new, empty TreeMap, so callers never share a map.
     */
    @Override
    public Object get() {
        return new TreeMap<>();
    }
}

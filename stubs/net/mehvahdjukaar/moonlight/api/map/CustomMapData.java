// Stand-in for Moonlight.
package net.mehvahdjukaar.moonlight.api.map;

import java.util.WeakHashMap;

import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

public interface CustomMapData {
    final class Type<T> {
        private final WeakHashMap<MapItemSavedData, T> attached = new WeakHashMap<>();

        public void set(MapItemSavedData map, T data) { attached.put(map, data); }

        public T get(MapItemSavedData map) { return attached.get(map); }
    }
}

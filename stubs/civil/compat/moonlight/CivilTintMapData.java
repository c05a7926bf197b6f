// Stand-in for Civil.
package civil.compat.moonlight;

import net.mehvahdjukaar.moonlight.api.map.CustomMapData;

public class CivilTintMapData implements CustomMapData {
    private static final Type<CivilTintMapData> TYPE = new Type<>();

    public final byte[] bands = new byte[128 * 128];
    public final boolean[] edges = new boolean[128 * 128];

    public static Type<CivilTintMapData> tintType() { return TYPE; }

    public byte bandAt(int u, int v) { return bands[v * 128 + u]; }

    public boolean edgeAt(int u, int v) { return edges[v * 128 + u]; }
}

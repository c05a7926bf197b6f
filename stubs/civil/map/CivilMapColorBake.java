// Stand-in for Civil.
package civil.map;

public final class CivilMapColorBake {
    private static final int[] COLORS = {0x000000, 0x55AA33, 0xDDCC99, 0x2244CC, 0xCC3322, 0x33BBAA, 0x8844AA, 0xEEEEEE};
    private static final int[] SHADES = {180, 220, 255, 135};

    /** The band's own colour id at the packed shade, the darkest on an edge; unexplored (id 0) stays. */
    public static byte blendPackedMapByte(byte packed, byte band, boolean edge) {
        if ((packed & 0xFF) >> 2 == 0) {
            return packed;
        }
        return (byte) ((band & 0x3F) << 2 | (edge ? 3 : packed & 3));
    }

    public static int rgbaForMapTexture(byte packed) {
        int rgb = COLORS[((packed & 0xFF) >> 2) % COLORS.length];
        int argb = 0xFF000000;
        for (int shift = 0; shift <= 16; shift += 8) {
            argb |= ((rgb >> shift & 0xFF) * SHADES[packed & 3] / 255) << shift;
        }
        return argb;
    }
}

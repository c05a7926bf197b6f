/*
 * Recolors one map's pixels in an atlas image using the Civil tint data that Moonlight stores on
 * the map. apply reads the tint band and edge for each of the 128x128 map cells. It blends the
 * map's packed color byte for the selected bands, converts the blend to a texture color, and
 * writes it at the tile's offset.
 */
package com.vallevel.civillisifcompat;

import civil.compat.moonlight.CivilTintMapData;
import civil.map.CivilMapColorBake;

import com.mojang.blaze3d.platform.NativeImage;

import net.mehvahdjukaar.moonlight.api.map.CustomMapData;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

/** Paints Civil tint bands over a 128x128 map tile drawn into an atlas image; failures are swallowed. */
public final class MapAtlasTintHook
{
    private MapAtlasTintHook() {}

    public static void apply(final NativeImage image, final MapItemSavedData data, final int offsetX, final int offsetY)
    {
        if (image == null || data == null || data.f_77891_ == null) {
            return;
        }
        try {
            final CustomMapData.Type<CivilTintMapData> type = CivilTintMapData.tintType();
            if (type == null) {
                return;
            }
            final CivilTintMapData tint = type.get(data);
            if (tint == null) {
                return;
            }
            final byte[] colors = data.f_77891_;
            // The loop reads indexes up to 127*128+127 = 16383, so shorter arrays are skipped.
            if (colors.length < 16384) {
                return;
            }
            for (int v = 0; v < 128; v++) {
                final int row = v * 128;
                for (int u = 0; u < 128; u++) {
                    final byte band = tint.bandAt(u, v);
                    // Only bands 3, 4 and 6 are blended, and other cells keep the color already
                    // drawn.
                    if (band != 3 && band != 4 && band != 6) {
                        continue;
                    }
                    final byte packed = colors[row + u];
                    final byte blended = CivilMapColorBake.blendPackedMapByte(packed, band, tint.edgeAt(u, v));
                    // A blend that returns the same byte needs no write.
                    if (blended == packed) {
                        continue;
                    }
                    image.m_84988_(offsetX + u, offsetY + v, swapRedBlueArgb(CivilMapColorBake.rgbaForMapTexture(blended)));
                }
            }
        } catch (Throwable ignored) {
            // ignore
        }
    }

    /**
     * Swaps bits 0-7 with bits 16-23 and keeps alpha and green, so 0xFF112233 becomes 0xFF332211.
     */
    private static int swapRedBlueArgb(final int argb) {
        return (argb & 0xFF00_0000) | ((argb & 0xFF) << 16) | (((argb >>> 8) & 0xFF) << 8) | ((argb >>> 16) & 0xFF);
    }
}

/*
 * Tests MapAtlasTintHook.apply on a map whose bytes are all colour id 1 at shade 2, with a tint
 * attached in each test: it checks where and in what colour bands are drawn, that nothing is drawn
 * without a registered tint or a full-size colour array, and that drawing stops quietly at the
 * image's edge.
 */
package com.vallevel.civillisifcompat;

import static example.Example.painted;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import civil.compat.moonlight.CivilTintMapData;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

import org.junit.jupiter.api.Test;

class MapAtlasTintHookTest
{
    private final MapItemSavedData map = new MapItemSavedData();
    private final CivilTintMapData tint = new CivilTintMapData();
    private final NativeImage image = new NativeImage(200, 200);

    {
        // Colour id 1 at shade 2; pixel (0, 0) in band 3.
        Arrays.fill(map.f_77891_, (byte) 6);
        tint.bands[0] = 3;
    }

    @Test
    void paintsBands3And4And6AtTheOffset()
    {
        tint.bands[1] = 4;
        tint.edges[1] = true;
        tint.bands[128] = 6;
        tint.bands[2] = 5;
        // Already band 3's colour: the blend leaves it.
        tint.bands[3] = 3;
        map.f_77891_[3] = 14;
        CivilTintMapData.tintType().set(map, tint);

        MapAtlasTintHook.apply(image, map, 10, 20);

        // 0x2244CC at full shade, 0xCC3322 at an edge's 135/255, as ABGR.
        assertEquals(0xFFCC4422, image.getPixelRGBA(10, 20));
        // Red 204 * 135 / 255 = 108 = 0x6C, green 51 gives 27 = 0x1B, blue 34 gives 18 = 0x12;
        // ABGR puts red in the low byte.
        assertEquals(0xFF121B6C, image.getPixelRGBA(11, 20));
        // Only (0, 0), (1, 0) and (0, 1) are painted; the band 5 pixel and pixel 3 add nothing.
        assertEquals(3, painted(image, 200));
    }

    @Test
    void leavesTheImageAloneWithoutTintOrFullColours()
    {
        MapAtlasTintHook.apply(image, map, 0, 0);
        CivilTintMapData.tintType().set(map, tint);
        // One byte short of 128 * 128.
        map.f_77891_ = Arrays.copyOf(map.f_77891_, 16383);
        MapAtlasTintHook.apply(image, map, 0, 0);

        assertEquals(0, painted(image, 200));
    }

    @Test
    void stopsSilentlyPastTheImageEdge()
    {
        // Pixel (10, 0) falls at x = 200; (0, 5) comes after it.
        tint.bands[10] = 3;
        tint.bands[5 * 128] = 3;
        CivilTintMapData.tintType().set(map, tint);

        MapAtlasTintHook.apply(image, map, 190, 190);

        assertEquals(0xFFCC4422, image.getPixelRGBA(190, 190));
        assertEquals(1, painted(image, 200));
    }
}

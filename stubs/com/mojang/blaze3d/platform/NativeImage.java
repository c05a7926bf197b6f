// Stand-in for Minecraft 1.20.1.
package com.mojang.blaze3d.platform;

public class NativeImage {
    private final int width, height;
    private final int[] pixels;

    public NativeImage(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public void m_84988_(int x, int y, int abgr) {
        if (x < 0 || y < 0 || x >= width || y >= height) {
            throw new IllegalArgumentException("pixel outside the image");
        }
        pixels[y * width + x] = abgr;
    }

    /**
     * x past the width wraps a row here; Minecraft throws.
     */
    public int getPixelRGBA(int x, int y) { return pixels[y * width + x]; }
}

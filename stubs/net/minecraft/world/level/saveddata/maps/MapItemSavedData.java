// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.saveddata.maps;

public class MapItemSavedData {
    public byte[] f_77891_ = new byte[128 * 128];
}

// Stand-in for Minecraft 1.20.1.
package net.minecraft.tags;

public final class BlockTags {
    /**
     * Minecraft's are TagKeys.
     */
    public static final String f_215838_ = "minecraft:wool_carpets";
    public static final String f_13089_ = "minecraft:wool";
}

// Stand-in for Minecraft 1.20.1.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static Minecraft instance;

    public Entity f_91074_;

    /**
     * Minecraft's takes a GameConfig.
     */
    public Minecraft(Entity player) {
        f_91074_ = player;
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; }
}

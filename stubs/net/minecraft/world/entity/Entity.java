// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Concrete here; Minecraft's Entity is abstract.
 */
public class Entity {
    private final Level level;
    private final double x, y, z;
    private final float width;

    public Entity(Level level, double x, double y, double z, float width) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.width = width;
    }

    public BlockState m_146900_() {
        return level.m_8055_(new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)));
    }

    public Level m_9236_() { return level; }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    public float m_20205_() { return width; }

    public float m_20270_(Entity other) {
        return (float) Math.hypot(Math.hypot(x - other.x, y - other.y), z - other.z);
    }
}

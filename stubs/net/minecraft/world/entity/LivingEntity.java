// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/**
 * Concrete here; Minecraft's LivingEntity is abstract.
 */
public class LivingEntity extends Entity {
    public LivingEntity(Level level, double x, double y, double z, float width) {
        super(level, x, y, z, width);
    }
}

/*
 * Drives the mixin handler with a local player at the origin: a living entity is forced to render
 * on carpet, over wool one block down, or with carpet in a neighbouring column its width reaches,
 * and it stays forced briefly after the carpet goes; a plain Entity, an entity 100 blocks from the
 * player, or no player at all leaves the check alone.
 */
package com.vallevel.sculksicknesscarpetfix.mixin;

import static example.Example.forced;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

/** The example's {@code forced} calls the handler as Mixin does. */
class EntityRendererShouldRenderMixinTest {
    private static final BlockState CARPET = new BlockState(BlockTags.f_215838_);

    private final Level level = new Level();
    /**
     * Each test instance builds its own Minecraft, replacing the static instance with this player
     * at (0, 64, 0).
     */
    private final Minecraft minecraft = new Minecraft(living(0, 0));

    private LivingEntity living(double x, double z) {
        return new LivingEntity(level, x, 64, z, 0.6F);
    }

    @Test
    void forcesLivingEntitiesOnCarpetOrWoolThroughTheGrace() throws Exception {
        BlockPos carpet = new BlockPos(10, 64, 10);
        level.setBlock(carpet, CARPET);
        // Only in the footprint's neighbouring column: 10.8 + 0.34 reaches column 11.
        level.setBlock(new BlockPos(11, 64, 20), CARPET);
        level.setBlock(new BlockPos(10, 63, 30), new BlockState(BlockTags.f_13089_));
        LivingEntity entity = living(10.5, 10.5);
        assertTrue(forced(entity));
        assertTrue(forced(living(10.8, 20.5)));
        assertTrue(forced(living(10.5, 30.5)));
        level.setBlock(carpet, new BlockState());
        assertTrue(forced(entity));
        Thread.sleep(400);
        // By now the grace has lapsed, within 400 ms.
        assertFalse(forced(entity));
    }

    @Test
    void leavesTheCheckAloneForOthers() throws Exception {
        level.setBlock(new BlockPos(0, 64, 0), CARPET);
        level.setBlock(new BlockPos(100, 64, 0), CARPET);
        assertFalse(forced(new Entity(level, 0.5, 64, 0.5, 0.6F)));
        // Carpet is under its feet, but it is 100 blocks from the player.
        assertFalse(forced(living(100.5, 0.5)));
        minecraft.f_91074_ = null;
        assertFalse(forced(living(0.5, 0.5)));
    }
}

package com.vallevel.sculksicknesscarpetfix.mixin;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.client.renderer.entity.EntityRenderer", priority = 2000, remap = false)
public abstract class EntityRendererShouldRenderMixin {
    /**
     * Forces the renderer's visibility check to pass for living entities within
     * 96 blocks of the local player whose footprint touches carpet or wool.
     *
     * "Touching" is determined by the entity's footprint (x/z bounding box
     * width plus a small margin) at feet height and one block below.
     *
     * The bypass persists for a short grace period after the entity leaves the
     * carpet/wool, so that it doesn't flicker while walking.
     */
    private static final long SCULK_FIX_GRACE_NANOS = 350_000_000L; // ~350ms
    /**
     * Weak keys let entries for unloaded entities be collected, so the map does not grow without
     * bound.
     */
    private static final Map<Entity, Long> SCULK_FIX_VISIBLE_UNTIL = new WeakHashMap<>();

    /**
     * require = 1 makes a missing target fail at load instead of silently leaving culling
     * unchanged. remap = false because the target is named by its runtime name.
     */
    @Inject(
        method = "m_5523_(Lnet/minecraft/world/entity/Entity;Lnet/minecraft/client/renderer/culling/Frustum;DDD)Z",
        at = @At("HEAD"),
        cancellable = true,
        remap = false,
        require = 1
    )
    private void sculksicknessCarpetFix$bypassSculkTailForCarpetOrWool(
        Entity entity,
        Frustum frustum,
        double x,
        double y,
        double z,
        CallbackInfoReturnable<Boolean> cir
    ) {
        // Returning without setting a value lets the original check run unchanged.
        if (!(entity instanceof LivingEntity)) return;

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft == null || minecraft.f_91074_ == null) return;
        if (minecraft.f_91074_.m_20270_(entity) > 96.0F) return;

        long now = System.nanoTime();
        boolean touching = sculksicknessCarpetFix$isFootprintTouchingCarpetOrWool(entity);

        if (touching) {
            // On carpet: keep the model visible for a short grace period so a
            // step doesn't make it disappear. Renew the timer while on carpet.
            SCULK_FIX_VISIBLE_UNTIL.put(entity, now + SCULK_FIX_GRACE_NANOS);
            // Setting the return value cancels the original method, so the frustum test is
            // skipped.
            cir.setReturnValue(true);
            return;
        }

        // Not on carpet any more: let the grace period run out before restoring
        // normal culling. Meanwhile keep the model visible.
        Long until = SCULK_FIX_VISIBLE_UNTIL.get(entity);
        if (until != null) {
            if (now < until) {
                cir.setReturnValue(true);
            } else {
                // Drop the expired deadline; later calls then find no entry and leave culling
                // alone.
                SCULK_FIX_VISIBLE_UNTIL.remove(entity);
            }
        }
    }

    /**
     * Does the entity's feet footprint touch (i.e. horizontally overlap) carpet
     * or wool? We check the block positions under the entity's x/z bounding box
     * (half its width, at least 0.2, plus a 0.04 margin) at feet level and one
     * block below.
     */
    private static boolean sculksicknessCarpetFix$isFootprintTouchingCarpetOrWool(Entity entity) {
        // Block at the entity's feet.
        if (sculksicknessCarpetFix$isCarpetOrWool(entity.m_146900_())) {
            // Fast path: skips the area scan when the feet block already matches.
            return true;
        }

        Level level = entity.m_9236_();
        if (level == null) return false;

        double cx = entity.m_20185_();
        double cz = entity.m_20189_();
        double footY = entity.m_20186_();

        // Example: width 0.6 gives halfWidth 0.3, so the extent is 0.34; at x = 10.8 that spans
        // 10.46 to 11.14, which is columns 10 and 11.
        double halfWidth = Math.max(0.2, entity.m_20205_() * 0.5);
        double margin = 0.04; // safety margin for sculk/carpet contact
        double minX = cx - (halfWidth + margin);
        double maxX = cx + (halfWidth + margin);
        double minZ = cz - (halfWidth + margin);
        double maxZ = cz + (halfWidth + margin);

        // Use floor, not a cast: a cast turns -0.5 into 0 instead of block -1.
        int yFloor = (int) Math.floor(footY);
        int minBlockX = (int) Math.floor(minX);
        int maxBlockX = (int) Math.floor(maxX);
        int minBlockZ = (int) Math.floor(minZ);
        int maxBlockZ = (int) Math.floor(maxZ);

        // Each column is checked at feet level and one below, so a 2x2 footprint costs up to 8
        // lookups.
        for (int bx = minBlockX; bx <= maxBlockX; bx++) {
            for (int bz = minBlockZ; bz <= maxBlockZ; bz++) {
                if (sculksicknessCarpetFix$isCarpetOrWool(
                    level.m_8055_(new BlockPos(bx, yFloor, bz))
                )) {
                    return true;
                }
                if (sculksicknessCarpetFix$isCarpetOrWool(
                    level.m_8055_(new BlockPos(bx, yFloor - 1, bz))
                )) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True if the block is in the carpet tag or the wool tag.
     */
    private static boolean sculksicknessCarpetFix$isCarpetOrWool(BlockState state) {
        if (state == null) return false;
        return state.m_204336_(BlockTags.f_215838_)   // carpets
            || state.m_204336_(BlockTags.f_13089_);    // wool
    }
}

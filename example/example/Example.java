// Plays the host on the stand-ins: Forge, the map atlas, and Mixin at the head of m_5523_.
package example;

import java.util.List;
import java.util.stream.IntStream;

import civil.compat.moonlight.CivilTintMapData;

import com.mojang.blaze3d.platform.NativeImage;
import com.vallevel.civillisifcompat.CivillisIFAtlasCompat;
import com.vallevel.civillisifcompat.MapAtlasTintHook;
import com.vallevel.sculksicknesscarpetfix.SculkSicknessCarpetFix;
import com.vallevel.sculksicknesscarpetfix.mixin.EntityRendererShouldRenderMixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraftforge.fml.common.Mod;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class Example {
    public static void main(String[] args) throws Exception {
        for (Class<?> mod : List.of(CivillisIFAtlasCompat.class, SculkSicknessCarpetFix.class)) {
            mod.getDeclaredConstructor().newInstance();
            System.out.println("loaded mod " + mod.getAnnotation(Mod.class).value());
        }

        // Bands 0 to 7 in stripes of 16 rows, each stripe's first row an edge.
        MapItemSavedData map = new MapItemSavedData();
        CivilTintMapData tint = new CivilTintMapData();
        for (int i = 0; i < 128 * 128; i++) {
            // Colour id times 4 plus shade: ids run 1 to 7 and shades 0 to 2, so no pixel has id
            // 0; i = 8 gives (1 + 1) * 4 + 2 = 10.
            map.f_77891_[i] = (byte) ((1 + i % 7) * 4 + i % 3);
            // Rows hold 128 bytes: i = 2100 is row 16, band 2100 / 2048 = 1, and 2100 % 2048 = 52
            // < 128 marks it an edge.
            tint.bands[i] = (byte) (i / 2048);
            tint.edges[i] = i % 2048 < 128;
        }
        // Must come before apply; a map with no tint registered leaves the image untouched.
        CivilTintMapData.tintType().set(map, tint);
        NativeImage image = new NativeImage(160, 160);
        MapAtlasTintHook.apply(image, map, 16, 16);
        long tinted = painted(image, 160);
        // (16, 64) is tile pixel (0, 48): band 48 / 16 = 3, and row 48 is the first of its stripe,
        // so it is an edge.
        System.out.printf("atlas tile at (16, 16): %d pixels tinted; (16, 64) is ABGR %08X%n", tinted, image.getPixelRGBA(16, 64));

        Level level = new Level();
        // The constructor publishes itself as the static instance, with this entity at the origin
        // as the player.
        new Minecraft(new LivingEntity(level, 0, 64, 0, 0.6F));
        LivingEntity mob = new LivingEntity(level, 3.5, 64, 3.5, 0.6F);
        BlockPos under = new BlockPos(3, 64, 3);
        // The mob's feet block is the floor of its position, (3, 64, 3), so the carpet lies right
        // there.
        level.setBlock(under, new BlockState(BlockTags.f_215838_));
        System.out.print("rendering forced: on carpet " + forced(mob));
        level.setBlock(under, new BlockState());
        System.out.print(", carpet just removed " + forced(mob));
        Thread.sleep(400);
        System.out.println(", 400 ms later " + forced(mob));
    }

    /** Counts the non-blank pixels of a size x size image. */
    public static long painted(NativeImage image, int size) {
        // x = i % size and y = i / size; blank means the ABGR word 0 that a new image holds.
        return IntStream.range(0, size * size).filter(i -> image.getPixelRGBA(i % size, i / size) != 0).count();
    }

    /** Calls the mixin's handler as Mixin does at the head of m_5523_; true when it forced rendering. */
    public static boolean forced(Entity entity) throws Exception {
        // Name and parameter types must match the private handler exactly, or this throws
        // NoSuchMethodException.
        var handler = EntityRendererShouldRenderMixin.class.getDeclaredMethod("sculksicknessCarpetFix$bypassSculkTailForCarpetOrWool",
            Entity.class, Frustum.class, double.class, double.class, double.class, CallbackInfoReturnable.class);
        handler.setAccessible(true);
        var cir = new CallbackInfoReturnable<Boolean>("m_5523_", true);
        handler.invoke(new EntityRendererShouldRenderMixin() {}, entity, new Frustum(), 0.0, 0.0, 0.0, cir);
        // isCancelled comes first: with no value set, getReturnValue is null and unboxing it would
        // throw.
        return cir.isCancelled() && cir.getReturnValue();
    }
}

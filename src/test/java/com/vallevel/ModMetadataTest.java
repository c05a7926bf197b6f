/*
 * Checks that the packaged resources agree with the code: mods.toml must name both mod ids read
 * from @Mod, the mixin config must name the mixin's package and list it as a client mixin, and the
 * mixin's class file must carry the Mixin annotation descriptor.
 */
package com.vallevel;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallevel.civillisifcompat.CivillisIFAtlasCompat;
import com.vallevel.sculksicknesscarpetfix.SculkSicknessCarpetFix;
import com.vallevel.sculksicknesscarpetfix.mixin.EntityRendererShouldRenderMixin;

import net.minecraftforge.fml.common.Mod;

import org.junit.jupiter.api.Test;

class ModMetadataTest {
    private static String resource(String name) throws Exception {
        // ISO-8859-1 maps each byte to one char, so a binary class file can be searched as text; a
        // missing resource gives a null stream and the call throws.
        return new String(ModMetadataTest.class.getResourceAsStream("/" + name).readAllBytes(), "ISO-8859-1");
    }

    @Test
    void declaresBothModsAndTheMixin() throws Exception {
        String toml = resource("META-INF/mods.toml");
        assertTrue(toml.contains("modId=\"" + CivillisIFAtlasCompat.class.getAnnotation(Mod.class).value() + "\""));
        assertTrue(toml.contains("modId=\"" + SculkSicknessCarpetFix.class.getAnnotation(Mod.class).value() + "\""));

        Class<?> mixin = EntityRendererShouldRenderMixin.class;
        String json = resource("sculksickness_carpet_fix.mixins.json");
        assertTrue(json.contains("\"package\": \"" + mixin.getPackageName() + "\""));
        assertTrue(json.contains("\"client\": [\"" + mixin.getSimpleName() + "\"]"));
        // @Mixin is kept in the class file only.
        assertTrue(resource(mixin.getName().replace('.', '/') + ".class").contains("Lorg/spongepowered/asm/mixin/Mixin;"));
    }
}

/*
 * Registers an empty Forge mod class under its mod id constant.
 */
package com.vallevel.sculksicknesscarpetfix;

import net.minecraftforge.fml.common.Mod;

@Mod(SculkSicknessCarpetFix.MOD_ID)
public final class SculkSicknessCarpetFix {
    public static final String MOD_ID = "sculksickness_carpet_fix";
}

/*
 * Declares the Forge mod entry point; its constructor registers nothing.
 */
package com.vallevel.civillisifcompat;

import net.minecraftforge.fml.common.Mod;

@Mod("civillis_if_atlas_compat")
public final class CivillisIFAtlasCompat
{
    public CivillisIFAtlasCompat()
    {
    }
}

// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Concrete here; Minecraft's Level is abstract.
 */
public class Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, new BlockState()); }
}

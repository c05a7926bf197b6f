// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.state;

import java.util.Set;

public class BlockState {
    private final Set<String> tags;

    public BlockState(String... tags) { this.tags = Set.of(tags); }

    /**
     * Minecraft takes a TagKey.
     */
    public boolean m_204336_(String tag) { return tags.contains(tag); }
}

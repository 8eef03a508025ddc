// Stand-in for the Bukkit API's BlockIterator (package org.bukkit.util).
package org.bukkit.util

import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import org.bukkit.block.Block
import org.bukkit.entity.Player

/**
 * The blocks on the entity's line of sight from its eyes, in order, up to [maxDistance] blocks away.
 */
class BlockIterator(entity: Player, maxDistance: Int) : Iterator<Block> {
    private val blocks = ArrayDeque<Block>()

    init {
        val eye = entity.eyeLocation
        val yaw = Math.toRadians(eye.yaw.toDouble())
        val pitch = Math.toRadians(eye.pitch.toDouble())
        val dx = -sin(yaw) * cos(pitch)
        val dy = -sin(pitch)
        val dz = cos(yaw) * cos(pitch)
        for (step in 0..maxDistance * 100) {
            val distance = step / 100.0
            val block = eye.world.getBlockAt(
                floor(eye.x + dx * distance).toInt(),
                floor(eye.y + dy * distance).toInt(),
                floor(eye.z + dz * distance).toInt(),
            )
            if (blocks.lastOrNull() != block) blocks += block
        }
    }

    override fun hasNext() = blocks.isNotEmpty()

    override fun next() = blocks.removeFirst()
}

// Stand-in for the Bukkit API's blocks (package org.bukkit.block): a block's type lives in its world, AIR by default.
package org.bukkit.block

import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.World

data class Block(val world: World, val x: Int, val y: Int, val z: Int) {
    var type: Material
        get() = world.types[listOf(x, y, z)] ?: Material.AIR
        set(value) {
            world.types[listOf(x, y, z)] = value
        }

    val location get() = Location(world, x.toDouble(), y.toDouble(), z.toDouble())
}

enum class BlockFace(val modX: Int, val modY: Int, val modZ: Int) {
    NORTH(0, 0, -1),
    EAST(1, 0, 0),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    NORTH_EAST(1, 0, -1),
    NORTH_WEST(-1, 0, -1),
    SOUTH_EAST(1, 0, 1),
    SOUTH_WEST(-1, 0, 1),
}

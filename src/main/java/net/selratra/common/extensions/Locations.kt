/*
 * Adds extension functions to Bukkit's Location for turning a position into a text key, a
 * repository file and the plot library's own Location type, and for spawning entities and finding
 * nearby ones. Other helpers build a ring of points, play particles and sounds, and compute offset
 * positions by raw coordinates or by BlockFace. The particle and sound helpers return the
 * receiver, so calls can be chained.
 */
package net.selratra.common.extensions

import com.intellectualcrafters.plot.`object`.Plot
import java.io.File
import kotlin.math.cos
import kotlin.math.sin
import net.selratra.Particle
import net.selratra.common.extensions.constants.LOCATION_REPOSITORY_FOLDER
import org.bukkit.Location
import org.bukkit.Sound
import org.bukkit.block.BlockFace
import org.bukkit.entity.Entity
import org.bukkit.entity.Player

/**
 * The file name comes from asText, so every location inside the same block shares one repository
 * file.
 */
inline val Location.repository: File get() {
    return file(LOCATION_REPOSITORY_FOLDER, "${this.asText()}.repository")
}

inline fun <reified T : Entity> Location.spawn(): T = world.spawn(this, T::class.java)

/**
 * Uses block coordinates, so fractions are dropped (x 10.7 and 10.2 both give 10), and yaw and
 * pitch are left out.
 */
fun Location.asText() = "${world.name}|$blockX|$blockY|$blockZ"

fun Location.toPlotLocation() =
    com.intellectualcrafters.plot.`object`.Location(this.world.name, this.blockX, this.blockY, this.blockZ)

fun Location.plotOrNull(): Plot? =
    this.toPlotLocation().plot

fun com.intellectualcrafters.plot.`object`.Location.toLocation() =
    localization(this.world, this.x, this.y, this.z)

fun Location.nearbyEntities(x: Number, y: Number, z: Number) =
    world.getNearbyEntities(this, x.toDouble(), y.toDouble(), z.toDouble()).toList()

/**
 * Points are evenly spaced on a horizontal ring at the receiver's y. For example, amount 4 gives
 * an increment of π/2 and points at (x+r, z), (x, z+r), (x−r, z), (x, z−r). If amount is 0 the
 * loop never runs and the list is empty.
 */
fun Location.circleAt(radius: Double, amount: Int): List<Location> = buildList {
    val increment = 2 * Math.PI / amount

    for (i in 0 until amount) {
        val angle = i * increment

        add(
            Location(
                this@circleAt.world,
                this@circleAt.x + radius * cos(angle),
                this@circleAt.y,
                this@circleAt.z + radius * sin(angle)
            )
        )
    }
}

fun Location.playParticle(player: Player, particle: Particle, amount: Int = 1): Location {
    particle.play(player, this, amount)

    return this
}

fun Location.playParticle(particle: Particle, amount: Int = 1): Location {
    particle.play(this, amount)

    return this
}

fun Location.playSound(sound: Sound, volume: Float = 1f, pitch: Float = 1f): Location {
    world.playSound(this, sound, volume, pitch)

    return this
}

/**
 * Keeps fractional coordinates, but the new Location is built without the receiver's yaw and
 * pitch.
 */
fun Location.getRelative(x: Int, y: Int, z: Int): Location {
    return Location(this.world, this.x + x, this.y + y, this.z + z)
}

/**
 * Each axis offset is the face's unit step times distance. For example, SOUTH_WEST with distance 2
 * gives (−2, 0, +2).
 */
fun Location.getRelative(face: BlockFace, distance: Int = 1): Location {
    return this.getRelative(face.modX * distance, face.modY * distance, face.modZ * distance)
}

fun Location.up(distance: Int = 1) = this.getRelative(0, distance, 0)

fun Location.down(distance: Int = 1) = this.getRelative(0, -distance, 0)

fun Location.south(distance: Int = 1) = this.getRelative(BlockFace.SOUTH, distance)

fun Location.north(distance: Int = 1) = this.getRelative(BlockFace.NORTH, distance)

fun Location.east(distance: Int = 1) = this.getRelative(BlockFace.EAST, distance)

fun Location.west(distance: Int = 1) = this.getRelative(BlockFace.WEST, distance)

fun Location.southwest(distance: Int = 1) = this.getRelative(BlockFace.SOUTH_WEST, distance)

fun Location.northwest(distance: Int = 1) = this.getRelative(BlockFace.NORTH_WEST, distance)

fun Location.southeast(distance: Int = 1) = this.getRelative(BlockFace.SOUTH_EAST, distance)

fun Location.northeast(distance: Int = 1) = this.getRelative(BlockFace.NORTH_EAST, distance)

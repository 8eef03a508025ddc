/*
 * Models an axis-aligned box tied to a World, built from two corner locations, blocks or entities,
 * with derived corners and volume and in-place grow and shrink. toString and from share one
 * colon-separated text form: the world name, then the six bounds. The custom serializer is wired
 * through both the annotation and the companion.
 */
package net.selratra

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import net.selratra.common.extensions.strings.toWorld
import org.bukkit.Location
import org.bukkit.World
import org.bukkit.block.Block
import org.bukkit.entity.Entity

/**
 * Represents a [Box] with some useful additions such as a [World] parameter.
 *
 * @see Box
 */
@Serializable(with = StructureBoxSerializer::class)
data class StructureBox(
    val world: World,
    override var minX: Double,
    override var minY: Double,
    override var minZ: Double,
    override var maxX: Double,
    override var maxY: Double,
    override var maxZ: Double,
) : Box, Iterable<Location> {

    /**
     * The world comes from min only; max contributes just its coordinates.
     */
    constructor(
        min: Location,
        max: Location
    ) : this(min.world, min.x, min.y, min.z, max.x, max.y, max.z)

    constructor(
        min: Block,
        max: Block,
    ) : this(min.location, max.location)

    constructor(
        min: Entity,
        max: Entity,
    ) : this(min.location, max.location)

    /** Minimum corner of this [StructureBox] */
    val minPosition: Location
        get() {
            return Location(world, minX, minY, minZ)
        }

    /** Maximum corner of this [StructureBox] */
    val maxPosition: Location
        get() {
            return Location(world, maxX, maxY, maxZ)
        }

    /** Volume of this [StructureBox]. */
    val volume: Double
        get() {
            // Sides are not made absolute: bounds 0..2, 0..3 and 0..4 give 2 * 3 * 4 = 24, while a
            // single inverted axis gives a negative result.
            return (maxX - minX) * (maxY - minY) * (maxZ - minZ)
        }

    /** List containing all 8 corners of this [StructureBox]. */
    val corners: List<Location>
        get() {
            return listOf(
                minPosition,
                Location(world, minX, minY, maxZ),
                Location(world, minX, maxY, minZ),
                Location(world, minX, maxY, maxZ),
                Location(world, maxX, minY, minZ),
                Location(world, maxX, minY, maxZ),
                Location(world, maxX, maxY, minZ),
                maxPosition
            )
        }

    /**
     * Mutates this box and returns it for chaining; since the bounds feed equals, hashCode and
     * compareTo, resizing a box held in a hashed or sorted collection changes its key.
     */
    fun grow(radius: Double): StructureBox {
        minX -= radius
        minY -= radius
        minZ -= radius
        maxX += radius
        maxY += radius
        maxZ += radius
        return this
    }

    /**
     * Nothing clamps the bounds, so a radius above half an extent inverts that axis: 0..2 shrunk
     * by 1.5 becomes 1.5..0.5.
     */
    fun shrink(radius: Double): StructureBox {
        minX += radius
        minY += radius
        minZ += radius
        maxX -= radius
        maxY -= radius
        maxZ -= radius
        return this
    }

    override fun toString(): String {
        return StringBuilder()
            .append(world.name).append(':')
            .append(minX).append(':').append(minY).append(':').append(minZ).append(':')
            .append(maxX).append(':').append(maxY).append(':').append(maxZ)
            .toString()
    }

    override fun iterator(): Iterator<Location> {
        return StructureBoxIterator(this)
    }

    companion object {

        fun from(string: String): StructureBox {
            val split = string.split(':', limit = 7)
            val world = split[0].toWorld()
            return StructureBox(
                world,
                split[1].toDouble(),
                split[2].toDouble(),
                split[3].toDouble(),
                split[4].toDouble(),
                split[5].toDouble(),
                split[6].toDouble(),
            )
        }

        fun serializer(): KSerializer<StructureBox> {
            // Returns the same serializer object named in the class annotation.
            return StructureBoxSerializer
        }

    }
}

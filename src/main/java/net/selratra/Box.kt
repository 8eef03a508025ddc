package net.selratra

import net.minecraft.server.AxisAlignedBB
import org.bukkit.Location
import org.bukkit.block.Block
import org.bukkit.entity.Entity

interface Box : Comparable<Box> {

    /** Minimum X coordinate. */
    var minX: Double

    /** Minimum Y coordinate. */
    var minY: Double

    /** Minimum Z coordinate. */
    var minZ: Double

    /** Maximum X coordinate. */
    var maxX: Double

    /** Maximum Y coordinate. */
    var maxY: Double

    /** Maximum Z coordinate. */
    var maxZ: Double

    /**
     * Compares the bounds in turn, minX first and maxZ last; the first that differs decides.
     */
    override fun compareTo(other: Box): Int {
        return compareValuesBy(this, other,
             Box::minX, Box::minY, Box::minZ,
             Box::maxX, Box::maxY, Box::maxZ)
    }

}

/**
 * Tests if this [Box] is colliding with a different [Box] in all 3 axes.
 *
 * @param other The other [Box] to test collision with.
 * @return If this [Box] is colliding with the [Box] provided.
 */
fun Box.isColliding(other: Box): Boolean {
    // All three axes must overlap. Evaluation stops at the first axis that does not.
    return this.isCollidingX(other)
        && this.isCollidingY(other)
        && this.isCollidingZ(other)
}

/**
 * Tests collision between this [Box] and a different [Box] across the X axis.
 *
 * @param other The other [Box] to test collision with.
 * @return If this [Box] is colliding with the [Box] provided across the X axis.
 */
fun Box.isCollidingX(other: Box): Boolean {
    // Comparisons are strict, so boxes that only share a face do not collide. For example, this X
    // range 0..1 and other X range 1..2 gives false.
    return other.maxX > this.minX
        && other.minX < this.maxX
}

/**
 * Tests collision between this [Box] and a different [Box] across the Y axis.
 *
 * @param other The other [Box] to test collision with.
 * @return If this [Box] is colliding with the [Box] provided across the Y axis.
 */
fun Box.isCollidingY(other: Box): Boolean {
    return other.maxY > this.minY
        && other.minY < this.maxY
}

/**
 * Tests collision between this [Box] and a different [Box] across the Z axis.
 *
 * @param other The other [Box] to test collision with.
 * @return If this [Box] is colliding with the [Box] provided across the Z axis.
 */
fun Box.isCollidingZ(other: Box): Boolean {
    return other.maxZ > this.minZ
        && other.minZ < this.maxZ
}

/**
 * Tests if a [Location] is inside of this [Box].
 *
 * @param loc The [Location] to test.
 * @return If this [Box] includes the [Location] provided.
 */
fun Box.isInside(loc: Location): Boolean {
    // Bounds are inclusive here, so a point exactly on a face or corner counts as inside, unlike
    // the strict collision checks.
    return this.minX <= loc.x && loc.x <= this.maxX &&
           this.minY <= loc.y && loc.y <= this.maxY &&
           this.minZ <= loc.z && loc.z <= this.maxZ
}

/**
 * Tests if a [Block] is inside of this [Box].
 *
 * @param block The [Block] to test.
 * @return If this [Box] includes the [Block] provided.
 */
fun Box.isInside(block: Block): Boolean {
    // A block's location is its minimum corner, so only that single point is tested, not the whole
    // block.
    return this.isInside(block.location)
}

/**
 * Tests if a [Entity] is inside of this [Box].
 *
 * @param entity The [Entity] to test.
 * @return If this [Box] includes the [Entity] provided.
 */
fun Box.isInside(entity: Entity): Boolean {
    return this.isInside(entity.location)
}

/**
 * Converts this [Box] to a NMS [AxisAlignedBB].
 *
 * @return This [Box] as [AxisAlignedBB].
 */
fun Box.toAxis(): AxisAlignedBB {
    // Arguments go in min-then-max order, matching the fields as stored, with no reordering.
    return AxisAlignedBB(
        this.minX, this.minY, this.minZ,
        this.maxX, this.maxY, this.maxZ,
    )
}

/*
 * Checks StructureBox by its behaviour on a stub world: collisions, containment, ordering, NMS
 * conversion, construction, resizing, text and JSON round trips, parse failures and iteration. The
 * box helper fixes the world, so the boxes here differ only in their bounds.
 */
package net.selratra

import kotlinx.serialization.json.Json
import net.minecraft.server.AxisAlignedBB
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.entity.Entity
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class BoxTest {
    /**
     * Registered under the name box, which the text forms below start with, so StructureBox.from
     * can find it.
     */
    private val world = Bukkit.createWorld("box")

    private fun box(minX: Double, minY: Double, minZ: Double, maxX: Double, maxY: Double, maxZ: Double) =
        StructureBox(world, minX, minY, minZ, maxX, maxY, maxZ)

    @Test
    fun `boxes collide only when they overlap on all three axes`() {
        val box = box(0.0, 0.0, 0.0, 2.0, 2.0, 2.0)
        assertTrue(box.isColliding(box(1.0, 1.0, 1.0, 3.0, 3.0, 3.0)))
        // A shared face is no collision, as at x 2 here; the next two boxes overlap on two axes
        // but only touch on y or lie apart on z.
        assertFalse(box.isColliding(box(2.0, 0.0, 0.0, 4.0, 2.0, 2.0)))
        assertFalse(box.isColliding(box(1.0, 2.0, 1.0, 3.0, 4.0, 3.0)))
        assertFalse(box.isColliding(box(1.0, 1.0, 5.0, 3.0, 3.0, 6.0)))
    }

    @Test
    fun `points on the faces are inside, blocks and entities by their location`() {
        val box = box(0.0, 0.0, 0.0, 2.0, 2.0, 2.0)
        // The max faces count as inside, as at x 2 and z 2; block 2,2,2 on the max corner is in,
        // and block 3,1,1 is out.
        assertTrue(box.isInside(Location(world, 2.0, 0.0, 2.0)))
        assertFalse(box.isInside(Location(world, 1.0, 2.1, 1.0)))
        assertTrue(box.isInside(world.getBlockAt(2, 2, 2)))
        assertFalse(box.isInside(world.getBlockAt(3, 1, 1)))
        assertTrue(box.isInside(Entity(Location(world, 1.5, 0.5, 1.5))))
    }

    @Test
    fun `compareTo orders boxes by their bounds in turn`() {
        val small = box(0.0, 0.0, 0.0, 1.0, 1.0, 1.0)
        val wide = box(0.0, 0.0, 0.0, 2.0, 1.0, 1.0)
        val narrow = box(1.0, 0.0, 0.0, 1.0, 1.0, 1.0)
        // narrow sorts last by its larger minX of 1; small and wide tie there and differ at maxX,
        // 1 before 2.
        assertEquals(listOf(small, wide, narrow), sortedSetOf(narrow, wide, small).toList())
    }

    @Test
    fun `toAxis keeps the bounds in min-then-max order`() {
        assertEquals(AxisAlignedBB(1.0, 2.0, 3.0, 4.0, 5.0, 6.0), box(1.0, 2.0, 3.0, 4.0, 5.0, 6.0).toAxis())
    }

    @Test
    fun `structure box shape, size, grow and shrink`() {
        // maxPosition takes the first corner's world although the second corner lies in another; 2
        // by 3 by 4 gives the volume 24.
        val box = StructureBox(Location(world, 0.0, 0.0, 0.0), Location(Bukkit.createWorld("far"), 2.0, 3.0, 4.0))
        assertEquals(Location(world, 2.0, 3.0, 4.0), box.maxPosition)
        assertEquals(24.0, box.volume)
        val corners = listOf(0.0, 2.0).flatMap { x ->
            listOf(0.0, 3.0).flatMap { y -> listOf(0.0, 4.0).map { z -> Location(world, x, y, z) } }
        }
        assertEquals(corners, box.corners)
        assertEquals(box, StructureBox(world.getBlockAt(0, 0, 0), world.getBlockAt(2, 3, 4)))
        assertEquals(box, StructureBox(Entity(box.minPosition), Entity(box.maxPosition)))
        // grow returns the same box with each bound moved out by 1, so box now spans -1..3, -1..4,
        // -1..5; shrink(2) of that leaves x at 1..1.
        assertSame(box, box.grow(1.0))
        assertEquals(box(-1.0, -1.0, -1.0, 3.0, 4.0, 5.0), box)
        assertEquals(box(1.0, 1.0, 1.0, 1.0, 2.0, 3.0), box.shrink(2.0))
    }

    @Test
    fun `text and serializer round-trip a box`() {
        val box = box(0.0, 1.5, -2.0, 3.0, 4.0, 5.0)
        assertEquals("box:0.0:1.5:-2.0:3.0:4.0:5.0", box.toString())
        assertEquals(box, StructureBox.from("box:0:1.5:-2:3:4:5"))
        val json = Json.encodeToString(StructureBox.serializer(), box)
        assertEquals("\"box:0.0:1.5:-2.0:3.0:4.0:5.0\"", json)
        assertEquals(box, Json.decodeFromString(StructureBox.serializer(), json))
    }

    @Test
    fun `from refuses short, non-numeric and unknown-world text`() {
        assertThrows<IndexOutOfBoundsException> { StructureBox.from("box:0:0:0") }
        assertThrows<NumberFormatException> { StructureBox.from("box:0:0:x:1:1:1") }
        assertThrows<IllegalArgumentException> { StructureBox.from("nowhere:0:0:0:1:1:1") }
    }

    @Test
    fun `iteration walks x fastest, then z, then y, wherever the box is`() {
        val expected = (64..65).flatMap { y ->
            (10..11).flatMap { z -> (10..11).map { x -> Location(world, x.toDouble(), y.toDouble(), z.toDouble()) } }
        }
        // Iteration treats the max bounds as exclusive: 10..12 yields 10 and 11 on each axis, 8
        // locations, and so does the negative box -5..-3.
        assertEquals(expected, box(10.0, 64.0, 10.0, 12.0, 66.0, 12.0).toList())
        assertEquals(8, box(-5.0, -5.0, -5.0, -3.0, -3.0, -3.0).count())
    }
}

/*
 * Tests the Location extensions on the stub world: text and repository naming, spawning and range
 * search, circle and relative positions, particles, sounds and plot lookups. The stubs record
 * packets, sounds and plots in lists, which the assertions read back.
 */
package net.selratra.common.extensions

import com.intellectualcrafters.plot.`object`.Plot
import java.io.File
import net.minecraft.server.EnumParticle
import net.minecraft.server.PacketPlayOutWorldParticles
import net.selratra.Particle
import net.selratra.common.extensions.constants.LOCATION_REPOSITORY_FOLDER
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.Sound
import org.bukkit.craftbukkit.entity.CraftPlayer
import org.bukkit.entity.Entity
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import com.intellectualcrafters.plot.`object`.Location as PlotLocation

class LocationsTest {
    private val world = Bukkit.createWorld("locations")

    @Test
    fun `text and repository file use block coordinates`() {
        val location = Location(world, 10.7, 64.2, -2.5)
        // Coordinates are floored: 10.7 gives 10 and -2.5 gives -3, joined to the world name by
        // bars.
        assertEquals("locations|10|64|-3", location.asText())
        assertEquals(File(LOCATION_REPOSITORY_FOLDER, "locations|10|64|-3.repository"), location.repository)
    }

    @Test
    fun `spawn makes an entity there and nearbyEntities finds those in range`() {
        val location = Location(world, 0.0, 64.0, 0.0)
        val entity = location.spawn<Entity>()
        val far = location.getRelative(5, 0, 0).spawn<Entity>()
        assertEquals(location, entity.location)
        // The ranges are half-widths: the entity 5 blocks along x is outside 2, 2, 2 but inside 5,
        // 1, 1, as a distance of exactly 5 is in range.
        assertEquals(listOf(entity), location.nearbyEntities(2, 2, 2))
        assertEquals(listOf(entity, far), location.nearbyEntities(5, 1, 1))
    }

    @Test
    fun `circle points and relative locations`() {
        val center = Location(world, 1.5, 64.0, 1.5, 90f, 30f)
        // Doubling and rounding keeps the checks exact: four points at radius 2 around x 1.5, z
        // 1.5 start at +x (3.5, 1.5) and turn toward +z, staying at y 64 despite the yaw and
        // pitch.
        val circle = center.circleAt(2.0, 4).map { "${Math.round(it.x * 2)} ${it.y} ${Math.round(it.z * 2)}" }
        assertEquals(listOf("7 64.0 3", "3 64.0 7", "-1 64.0 3", "3 64.0 -1"), circle)
        assertEquals(emptyList<Location>(), center.circleAt(2.0, 0))
        // Offsets add whole blocks: 1.5+1, 64+2, 1.5-3.
        assertEquals(Location(world, 2.5, 66.0, -1.5), center.getRelative(1, 2, -3))
        // north is -z, and southeast moves both +x and +z.
        assertEquals(
            listOf(center.getRelative(0, 2, 0), center.getRelative(0, -1, 0), center.getRelative(0, 0, -1), center.getRelative(2, 0, 2)),
            listOf(center.up(2), center.down(), center.north(), center.southeast(2)),
        )
    }

    @Test
    fun `particles reach one player or the world's players, sounds play in the world`() {
        val location = Location(world, 0.0, 64.0, 0.0)
        val alex = CraftPlayer(location, "Alex")
        val steve = CraftPlayer(location, "Steve")
        val stranger = CraftPlayer(Location(Bukkit.createWorld("elsewhere"), 0.0, 0.0, 0.0), "Sam")
        val flame = Particle(EnumParticle.FLAME)
        assertSame(location, location.playParticle(alex, flame))
        assertSame(location, location.playParticle(flame, 3))
        assertSame(alex, alex.playParticle(flame, location))
        // The calling player got three packets, one per call; the other player in the world got
        // only the broadcast with amount 3, and the player in another world none.
        assertEquals(3, alex.handle.playerConnection.sent.size)
        assertEquals(3, (steve.handle.playerConnection.sent.single() as PacketPlayOutWorldParticles).count)
        assertEquals(emptyList<Any>(), stranger.handle.playerConnection.sent)
        assertSame(location, location.playSound(Sound.LEVEL_UP))
        assertEquals(listOf(location to Sound.LEVEL_UP), world.playedSounds)
    }

    @Test
    fun `plots hold locations and belong to their owners`() {
        val plotWorld = Bukkit.createWorld("plots")
        val owner = CraftPlayer(Location(plotWorld, 0.0, 64.0, 0.0), "Owner")
        val plot = Plot("plots", owner.uniqueId, 0..9 to 0..9)
        val inside = Location(plotWorld, 5.5, 64.0, 3.2)
        // Plot locations floor to block coordinates, 5.5 and 3.2 becoming 5 and 3, and x 10 lies
        // outside the plot's 0..9 range.
        assertEquals(PlotLocation("plots", 5, 64, 3), inside.toPlotLocation())
        assertSame(plot, inside.plotOrNull())
        assertNull(Location(plotWorld, 10.0, 64.0, 3.0).plotOrNull())
        assertEquals(Location(plotWorld, 5.0, 64.0, 3.0), inside.toPlotLocation().toLocation())
        assertEquals(setOf(plot), owner.plots)
        assertEquals(emptySet<Plot>(), CraftPlayer(inside, "Guest").plots)
    }
}

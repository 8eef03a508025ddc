// Stand-in for the Bukkit API's server, worlds and locations (package org.bukkit), for building and testing off a server.
package org.bukkit

import java.util.UUID
import kotlin.math.abs
import kotlin.math.floor
import org.bukkit.block.Block
import org.bukkit.entity.Entity
import org.bukkit.entity.Player
import org.bukkit.plugin.ServicesManager

object Bukkit {
    private val worlds = HashMap<String, World>()
    private val services = ServicesManager()

    /** Makes a world and registers it under its name. */
    fun createWorld(name: String): World = World(name).also { worlds[name] = it }

    fun getWorld(name: String): World? = worlds[name]

    fun getServicesManager(): ServicesManager = services

    fun getOfflinePlayer(id: UUID): OfflinePlayer =
        worlds.values.flatMap { it.players }.firstOrNull { it.uniqueId == id } ?: object : OfflinePlayer {
            override val uniqueId = id
            override val name: String? = null
        }
}

interface OfflinePlayer {
    val uniqueId: UUID
    val name: String?
}

class World(val name: String) {
    /** Every entity made in this world, players included. */
    val entities = mutableListOf<Entity>()
    val players: List<Player> get() = entities.filterIsInstance<Player>()
    /** The sounds played, in order. */
    val playedSounds = mutableListOf<Pair<Location, Sound>>()
    internal val types = HashMap<List<Int>, Material>()

    fun getBlockAt(x: Int, y: Int, z: Int) = Block(this, x, y, z)

    /**
     * Needs a public constructor taking just a Location, unlike Bukkit, which spawns any supported
     * entity class itself.
     */
    fun <T : Entity> spawn(location: Location, type: Class<T>): T =
        type.getConstructor(Location::class.java).newInstance(location)

    fun getNearbyEntities(location: Location, x: Double, y: Double, z: Double): Collection<Entity> = entities.filter {
        abs(it.location.x - location.x) <= x && abs(it.location.y - location.y) <= y &&
            abs(it.location.z - location.z) <= z
    }

    /**
     * Only records the location and sound, ignoring volume and pitch, where Bukkit plays the sound
     * to nearby players.
     */
    fun playSound(location: Location, sound: Sound, volume: Float, pitch: Float) {
        playedSounds += location to sound
    }
}

data class Location(
    var world: World,
    var x: Double,
    var y: Double,
    var z: Double,
    var yaw: Float = 0f,
    var pitch: Float = 0f,
) {
    val blockX get() = floor(x).toInt()
    val blockY get() = floor(y).toInt()
    val blockZ get() = floor(z).toInt()
}

enum class Material { AIR, STONE, SKULL_ITEM }

enum class Sound { LEVEL_UP }

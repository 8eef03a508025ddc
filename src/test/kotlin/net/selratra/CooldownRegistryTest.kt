/*
 * Exercises CooldownRegistry directly and through the player extension functions, which the first
 * test mixes on the same entries.
 */
package net.selratra

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import net.selratra.common.extensions.isDelayExpired
import net.selratra.common.extensions.locateDelay
import net.selratra.common.extensions.removeDelay
import net.selratra.common.extensions.submitDelay
import org.bukkit.Bukkit
import org.bukkit.Location
import org.bukkit.craftbukkit.entity.CraftPlayer
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class CooldownRegistryTest {
    private val spawn = Location(Bukkit.createWorld("cooldowns"), 0.0, 64.0, 0.0)
    private val player = CraftPlayer(spawn, "Alex")

    @Test
    fun `cooldowns are kept per player and key until removed`() {
        player.submitDelay("jump", 1.hours)
        assertFalse(player.isDelayExpired("jump"))
        // Another player or another key has no entry, which counts as expired.
        assertTrue(CraftPlayer(spawn, "Steve").isDelayExpired("jump"))
        assertTrue(player.isDelayExpired("run"))
        val cooldown = player.locateDelay("jump")
        // Submitting over an existing key returns the cooldown it replaces, the one locateDelay
        // found.
        assertSame(cooldown, CooldownRegistry.submit(player, "jump", 2.hours))
        player.removeDelay("jump")
        assertNull(CooldownRegistry.locate(player, "jump"))
    }

    @Test
    fun `an expired cooldown is returned once, then dropped`() {
        CooldownRegistry.submit(player, "swing", Duration.ZERO)
        // A zero duration is expired at once: the first locate still returns it but drops it, so
        // the second gives null.
        assertNotNull(CooldownRegistry.locate(player, "swing"))
        assertNull(CooldownRegistry.locate(player, "swing"))
        CooldownRegistry.submit(player, "swing", Duration.ZERO)
        // isExpired drops an expired entry as well, so remove then finds nothing.
        assertTrue(CooldownRegistry.isExpired(player, "swing"))
        assertNull(CooldownRegistry.remove(player, "swing"))
    }
}

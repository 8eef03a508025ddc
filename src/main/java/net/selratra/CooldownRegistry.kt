/*
 * Stores Cooldown entries under a NamespacedKey built from the player's UUID string and a
 * caller-chosen name, so the Player overloads only build that key and delegate. Lookups check
 * expiry against the wall clock and prune expired entries as they go.
 */
package net.selratra

import kotlin.time.Duration
import net.selratra.common.registry.AbstractRegistry
import net.selratra.common.time.Cooldown
import org.bukkit.entity.Player

/**
 * A registry of cooldowns keyed by player id and name.
 */
object CooldownRegistry : AbstractRegistry<NamespacedKey, Cooldown>() {

    fun submit(
        player: Player,
        key: String,
        duration: Duration
    ): Cooldown? {
        return submit(
            NamespacedKey.of(player.uniqueId.toString(), key),
            Cooldown(duration.inWholeMilliseconds)
        )
    }

    fun locate(
        player: Player,
        key: String
    ): Cooldown? {
        return locate(
            NamespacedKey.of(player.uniqueId.toString(), key)
        )
    }

    fun isExpired(
        player: Player,
        key: String
    ): Boolean {
        // A missing entry counts as expired, so a key that was never submitted reads as off
        // cooldown.
        val cooldown = locate(player, key) ?: return true
        // Example: startMillis 1000, duration 500 and now 1500 give 0, which already counts as
        // expired.
        return cooldown.startMillis + cooldown.duration - System.currentTimeMillis() <= 0L
    }

    fun remove(
        player: Player,
        key: String
    ): Cooldown? {
        return remove(
            NamespacedKey.of(player.uniqueId.toString(), key)
        )
    }

    override fun locate(key: NamespacedKey): Cooldown? {
        val cooldown = super.locate(key) ?: return null
        // Expired cooldowns are dropped from the registry but still returned once.
        if (cooldown.startMillis + cooldown.duration - System.currentTimeMillis() <= 0L) {
            remove(key)
        }
        return cooldown
    }

}

package net.selratra

import net.minecraft.server.EnumParticle
import net.minecraft.server.PacketPlayOutWorldParticles
import net.selratra.common.extensions.sendPacket
import org.bukkit.Location
import org.bukkit.entity.Player

/**
 * A particle of the given NMS type, sent to players as a world-particles packet.
 */
class Particle(val type: EnumParticle) {

    fun play(player: Player, location: Location, amount: Int) {
        player.sendPacket(
            PacketPlayOutWorldParticles(
                type, true,
                location.x.toFloat(), location.y.toFloat(), location.z.toFloat(),
                0f, 0f, 0f, 0f, amount
            )
        )
    }

    /** Sends the particle to every player in the location's world. */
    fun play(location: Location, amount: Int) {
        for (player in location.world.players) {
            play(player, location, amount)
        }
    }

}

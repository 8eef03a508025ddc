package net.selratra.common.common

import org.bukkit.entity.Player

/**
 * A message that can be sent to a player.
 */
class Notification(val message: String) {

    fun log(player: Player) {
        player.sendMessage(message)
    }

}

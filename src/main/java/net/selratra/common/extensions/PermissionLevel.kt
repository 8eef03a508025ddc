/*
 * Ranks a player by permission node, checking from the highest level down, so a player holding
 * several nodes gets the highest one. A player with none of the nodes falls to MEMBER, whose empty
 * permission is never checked.
 */
package net.selratra.common.extensions

import org.bukkit.entity.Player

enum class PermissionLevel(val permission: String, val level: Int) {
    MEMBER("", 0),
    SUPPORT("walk.staff", 1),
    MODERATOR("walk.staff.mod", 2),
    ADMIN("walk.staff.admin", 3),
    OPERATOR("walk.staff.high", 4);

    companion object {
        fun get(player: Player) = when {
            player.hasPermission(OPERATOR.permission) -> OPERATOR
            player.hasPermission(ADMIN.permission) -> ADMIN
            player.hasPermission(MODERATOR.permission) -> MODERATOR
            player.hasPermission(SUPPORT.permission) -> SUPPORT
            else -> MEMBER
        }
    }
}

// Stand-in for the Vault plug-in's economy (package net.milkbowl.vault.economy): balances kept in memory.
package net.milkbowl.vault.economy

import java.util.UUID
import org.bukkit.OfflinePlayer

class Economy {
    private val balances = HashMap<UUID, Double>()

    fun getBalance(player: OfflinePlayer) = balances[player.uniqueId] ?: 0.0

    fun withdrawPlayer(player: OfflinePlayer, amount: Double) {
        balances[player.uniqueId] = getBalance(player) - amount
    }

    fun depositPlayer(player: OfflinePlayer, amount: Double) {
        balances[player.uniqueId] = getBalance(player) + amount
    }
}

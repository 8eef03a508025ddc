package net.selratra.common.extensions.constants

import java.io.File
import net.milkbowl.vault.economy.Economy
import net.minecraft.server.PacketPlayOutTitle
import org.bukkit.Bukkit

/** The folder of the location repository files. */
val LOCATION_REPOSITORY_FOLDER = File("repository", "locations")

/** The folder of the player repository files. */
val PLAYER_REPOSITORY_FOLDER = File("repository", "players")

/** Vault's economy, looked up in the services manager each time it is used. */
val ECONOMY: Economy
    get() = checkNotNull(Bukkit.getServicesManager().load(Economy::class.java)) { "No economy is registered" }

val TITLE = PacketPlayOutTitle.EnumTitleAction.TITLE

val SUBTITLE = PacketPlayOutTitle.EnumTitleAction.SUBTITLE

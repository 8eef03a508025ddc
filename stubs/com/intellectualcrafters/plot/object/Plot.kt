// Stand-in for the PlotSquared plug-in's plots (package com.intellectualcrafters.plot.object).
package com.intellectualcrafters.plot.`object`

import java.util.UUID
import org.bukkit.entity.Player

/** A plot of a world over the x and z ranges of its area; each plot made is registered in [all]. */
class Plot(val world: String, val owner: UUID, val area: Pair<IntRange, IntRange>) {
    init {
        all += this
    }

    companion object {
        val all = mutableListOf<Plot>()
    }
}

data class Location(val world: String, val x: Int, val y: Int, val z: Int) {
    val plot: Plot? get() = Plot.all.firstOrNull { it.world == world && x in it.area.first && z in it.area.second }
}

class PlotPlayer(val player: Player) {
    val plots: Set<Plot> get() = Plot.all.filter { it.owner == player.uniqueId }.toSet()

    companion object {
        fun wrap(player: Player) = PlotPlayer(player)
    }
}

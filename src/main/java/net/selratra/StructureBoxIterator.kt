package net.selratra

import org.bukkit.Location

class StructureBoxIterator(val box: StructureBox) : Iterator<Location> {
    var x: Int = 0
    var y: Int = 0
    var z: Int = 0

    override fun hasNext(): Boolean {
        return box.minX + x < box.maxX && box.minY + y < box.maxY && box.minZ + z < box.maxZ
    }

    override fun next(): Location {
        val location = Location(box.world, box.minX + x, box.minY + y, box.minZ + z)

        // x advances fastest, then z, then y, so each horizontal layer is finished before moving
        // up; iteration ends once box.minY + y reaches box.maxY.
        x++

        if (box.minX + x >= box.maxX) {
            x = 0
            z++

            if (box.minZ + z >= box.maxZ) {
                z = 0
                y++
            }
        }

        return location
    }
}

// Stand-in for Curios API (top.theillusivec4.curios.api), the parts the mod reaches by reflection: an entity's curios inventory.
package top.theillusivec4.curios.api.type.capability;

import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class ICuriosItemHandler {
    private final IDynamicStackHandler equipped = new IDynamicStackHandler(4);

    /** Every equipped curio slot, across slot types. */
    public IDynamicStackHandler getEquippedCurios() {
        return equipped;
    }
}

// Stand-in for Curios API (top.theillusivec4.curios.api), the parts the mod reaches by reflection: an entity's curios inventory.
package top.theillusivec4.curios.api.type.capability;

import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/** A public class (an interface in Curios) so reflection on the runtime class reaches its methods. */
public class ICuriosItemHandler {
    /**
     * There are always four slots here. Curios sizes them by the entity's slot types.
     */
    private final IDynamicStackHandler equipped = new IDynamicStackHandler(4);

    /** Every equipped curio slot, across slot types. */
    public IDynamicStackHandler getEquippedCurios() {
        return equipped;
    }
}

// Stand-in for the Paper server API.
package io.papermc.paper.datacomponent;

public final class DataComponentTypes {

    // What the anvil adds to the cost of each further use of the item.
    public static final DataComponentType<Integer> REPAIR_COST = new DataComponentType<>();
}

// Stand-in for the Paper server API: the typed key of an item's data component.
package io.papermc.paper.datacomponent;

public final class DataComponentType<T> {
}

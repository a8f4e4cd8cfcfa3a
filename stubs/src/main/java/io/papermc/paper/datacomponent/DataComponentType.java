// Stand-in for the Paper server API.
package io.papermc.paper.datacomponent;

public final class DataComponentType<T> {
}

package eu.ralvaren.rhanvils.handlers;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

public final class ColorFormatHandler {

    // Players type '&' codes such as &c and &l, and hex colours as &#RRGGBB.
    private static final LegacyComponentSerializer SERIALIZER = LegacyComponentSerializer.builder()
            .character('&')
            .hexColors()
            .build();

    private ColorFormatHandler() {
    }

    public static Component formatComponent(String text) {
        return SERIALIZER.deserialize(text);
    }
}

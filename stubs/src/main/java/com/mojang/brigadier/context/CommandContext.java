// Stand-in for Brigadier (Mojang's command library), which no registry here serves.
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;

    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = arguments;
    }

    public S getSource() {
        return source;
    }

    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        // A primitive class such as int.class always fails here, while Brigadier maps it to its
        // wrapper first.
        if (!clazz.isInstance(value)) {
            throw new IllegalArgumentException("No argument '" + name + "' of type " + clazz.getSimpleName() + " on this command");
        }
        return clazz.cast(value);
    }
}

// Stand-in for the Simple Voice Chat mod (de.maxhenkel.voicechat): loads plugins and posts their events.
package de.maxhenkel.voicechat.plugins;

import java.util.ArrayList;
import java.util.List;

import de.maxhenkel.voicechat.api.VoicechatClientApi;
import de.maxhenkel.voicechat.api.VoicechatPlugin;
import de.maxhenkel.voicechat.api.events.ClientVoicechatConnectionEvent;
import de.maxhenkel.voicechat.api.events.EventRegistration;

import standin.Output;

public final class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();

    private final List<VoicechatPlugin> plugins = new ArrayList<>();
    private final EventRegistration events = new EventRegistration();
    private VoicechatClientApi clientApi = new VoicechatClientApi();

    public static PluginManager instance() {
        return INSTANCE;
    }

    /** Initializes the plugin with the client API and lets it register its events. */
    public void load(VoicechatPlugin plugin) {
        plugin.initialize(clientApi);
        plugin.registerEvents(events);
        plugins.add(plugin);
        Output.line("[voicechat] loaded plugin " + plugin.getPluginId());
    }

    /** Makes one instance of each class and loads it, as the mod does with annotated plugin classes. */
    public void loadAll(List<Class<?>> pluginClasses) {
        for (Class<?> pluginClass : pluginClasses) {
            try {
                load((VoicechatPlugin) pluginClass.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create voice chat plugin " + pluginClass.getName(), e);
            }
        }
    }

    public List<VoicechatPlugin> plugins() {
        return plugins;
    }

    /** A new client connection: a fresh client API, posted to the plugins as connected. */
    public VoicechatClientApi connectClient() {
        clientApi = new VoicechatClientApi();
        events.post(new ClientVoicechatConnectionEvent(clientApi, true));
        return clientApi;
    }
}

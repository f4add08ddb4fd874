// Stand-in for the Simple Voice Chat plugin API (de.maxhenkel.voicechat.api), which no registry serves.
package de.maxhenkel.voicechat.api;

import java.util.LinkedHashMap;
import java.util.Map;

/** The client side of the API; it keeps the volume categories registered with it. */
public class VoicechatClientApi implements VoicechatApi {
    private final Map<String, VolumeCategory> categories = new LinkedHashMap<>();

    @Override
    public VolumeCategory.Builder volumeCategoryBuilder() {
        return new VolumeCategory.Builder();
    }

    public void registerClientVolumeCategory(VolumeCategory category) {
        categories.put(category.getId(), category);
    }

    public Map<String, VolumeCategory> getVolumeCategories() {
        return categories;
    }
}

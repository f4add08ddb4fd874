// Stand-in for the Simple Voice Chat plugin API (de.maxhenkel.voicechat.api), which no registry serves.
package de.maxhenkel.voicechat.api;

public interface VoicechatApi {
    VolumeCategory.Builder volumeCategoryBuilder();
}

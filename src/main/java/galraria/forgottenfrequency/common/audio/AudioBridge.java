/*
 * Declares the sound hooks the mod calls for radio warnings that start and stop, atmospheric cues
 * with volume and pitch, and protection cues.
 */
package galraria.forgottenfrequency.common.audio;

public interface AudioBridge {
    void playRadioWarning(float intensity);
    void stopRadioWarning();
    void playAtmosphericCue(String eventId, float volume, float pitch);
    void playProtectionCue(String source);
}

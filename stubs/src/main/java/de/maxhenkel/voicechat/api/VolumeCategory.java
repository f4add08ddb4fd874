// Stand-in for the Simple Voice Chat plugin API (de.maxhenkel.voicechat.api), which no registry serves.
package de.maxhenkel.voicechat.api;

/**
 * Simple Voice Chat's category also has getIcon(), and its builder has setIcon(); this record has
 * neither.
 */
public record VolumeCategory(String getId, String getName, String getDescription) {
    public static class Builder {
        private String id;
        private String name;
        private String description;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public VolumeCategory build() {
            if (id == null || name == null) {
                throw new IllegalStateException("A volume category needs an id and a name");
            }
            return new VolumeCategory(id, name, description);
        }
    }
}

package data.scripts.weapons;

// no need for this to be an actual "script"
public class uaf_weapon_data {
    String id;
    String sprite;
    int frames;
    float width;
    float height;
    float offset;

    /**
     * Stores the six values exactly as passed; nothing is validated, so zero or negative sizes get
     * through.
     */
    uaf_weapon_data(String id, String sprite, int frames, float width, float height, float offset) {
        this.id = id;
        this.sprite = sprite;
        this.frames = frames;
        this.width = width;
        this.height = height;
        this.offset = offset;
    }
}

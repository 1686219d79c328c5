/*
 * Reads each field straight from the wrapped JSON on every call. Through optString, a missing key
 * never gives null. The paths come back as stored, with no host.
 */
package unnamed;

import org.json.JSONObject;

/**
 * One entry of a content list: {"name", "type", "image": "/path.png", "file": "/path"}; the paths are in the
 * content bucket and start with "/".
 */
public class ContentItem implements McpeCategory {
    private final JSONObject json;

    public ContentItem(JSONObject json) {
        this.json = json;
    }

    @Override
    public String getName() {
        return json.optString("name");
    }

    @Override
    public String getType() {
        return json.optString("type");
    }

    public String getImageUrl() {
        return json.optString("image");
    }

    public String getFileUrl() {
        return json.optString("file");
    }
}

/*
 * Maps a category's type string to a storage directory path and to an index file name. Paths start
 * from a fixed root; most known types add one folder named after the type, while Skins and Stealer
 * add a second folder from the category name. Unknown types get the bare root path and an empty
 * index name.
 */
package unnamed;

public class MasterMcpePaths {

    public static String buildDirectoryPath(McpeCategory category) {
        StringBuilder pathBuilder = new StringBuilder("/mastermcpe");

        // Matching uses String.equals, so it is case-sensitive, and a null type throws
        // NullPointerException.
        switch (category.getType()) {
            case "Skins":
                pathBuilder.append("/");
                pathBuilder.append("Skins");
                pathBuilder.append("/");
                // Example: type Skins with name Blue gives /mastermcpe/Skins/Blue/; a null name
                // appends the text null.
                pathBuilder.append(category.getName());
                pathBuilder.append("/");
                break;
            case "Packs":
                pathBuilder.append("/");
                pathBuilder.append("Packs");
                pathBuilder.append("/");
                break;
            case "Maps":
                pathBuilder.append("/");
                pathBuilder.append("Maps");
                pathBuilder.append("/");
                break;
            case "Mods":
                pathBuilder.append("/");
                pathBuilder.append("Mods");
                pathBuilder.append("/");
                break;
            case "Addons":
                pathBuilder.append("/");
                pathBuilder.append("Addons");
                pathBuilder.append("/");
                break;
            case "Seeds":
                pathBuilder.append("/");
                pathBuilder.append("Seeds");
                pathBuilder.append("/");
                break;
            case "Textures":
                pathBuilder.append("/");
                pathBuilder.append("Textures");
                pathBuilder.append("/");
                break;
            case "Buildings":
                pathBuilder.append("/");
                pathBuilder.append("Buildings");
                pathBuilder.append("/");
                break;
            case "Stealer":
                pathBuilder.append("/");
                pathBuilder.append("Stealer");
                pathBuilder.append("/");
                pathBuilder.append(category.getName());
                pathBuilder.append("/");
                break;
            case "Wallpapers":
                pathBuilder.append("/");
                pathBuilder.append("Wallpapers");
                pathBuilder.append("/");
                break;
            default:
                // An unknown type returns the root with no trailing slash, unlike every known
                // type's path.
                break;
        }
        return pathBuilder.toString();
    }

    /**
     * Covers a different set than buildDirectoryPath: Skins, Addons, Stealer and Wallpapers get an
     * empty name, while Servers has a file name but no directory of its own.
     */
    public static String getIndexFileName(McpeCategory category) {
        switch (category.getType()) {
            case "Mods":
                return "mods.json";
            case "Maps":
                return "maps.json";
            case "Packs":
                return "packs.json";
            case "Seeds":
                return "seeds.json";

            case "Servers":
                return "servers.json";
            case "Buildings":
                return "buildings.json";
            case "Textures":
                return "textures.json";
        }
        return "";
    }
}

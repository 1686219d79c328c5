/*
 * A node in the category graph. CategoryRepository.parse creates one per name and then fills each
 * children list with those shared instances, so a category listed under two parents is the same
 * object in both.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** One screen of the catalogue, from the categories file: its name, its type and the categories it lists. */
public class Category implements McpeCategory {
    private final String name;
    private final String type;
    private final List<Category> children = new ArrayList<>();

    public Category(String name, String type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getType() {
        return type;
    }

    public List<Category> getChildren() {
        return children;
    }
}

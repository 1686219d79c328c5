/*
 * Exposes a label and a description for an item.
 */
package unnamed;

public interface LabeledItem  {

    public String getLabel();

    public String getDescription();
}

/* Stand-in for a library result type (its name is not known): a type only. */
package unnamed;

public interface TaskResultBase {
}

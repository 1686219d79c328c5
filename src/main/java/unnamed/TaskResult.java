/*
 * Marker interface adding nothing to TaskResultBase.
 */
package unnamed;

public interface TaskResult extends TaskResultBase {

}

/* Stand-in for a request type of a network library (its name is not known): a type only. */
package unnamed;

public class Request {
}

/* Stand-in for a Google API-client internal (package-private in the served play-services-base): a connection with its key. */
package unnamed;

public class ApiConnectionHolder {
    public GoogleApiManager.zaa key;
}

/* Stand-in for a Google API-client internal (package-private in the served play-services-base): the API manager, its keys and their clients. */
package unnamed;

public class GoogleApiManager {
    public interface Client {
        void a();
    }

    public static class zaa {
        public Client client;

        public static Client c(zaa key) {
            return key.client;
        }
    }
}

/*
 * Holds the name of the app's C2D_MESSAGE permission as a string constant.
 */
package lorvanex.system.fixproblems;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String C2D_MESSAGE = "lorvanex.system.fixproblems.permission.C2D_MESSAGE";

        public permission() {
        }
    }
}
